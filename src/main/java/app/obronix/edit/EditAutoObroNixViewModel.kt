/*
 * Drives the edit screen for one cost allocation by holding an EditAutoObroNixState and using an
 * ObroNixNavigator for navigation and results. Saving dispatches a pending action for the edited
 * content. When a DeleteSuccess result arrives through the registered handler, its work site,
 * project and cost code are copied into the edited item. Submitting wraps the adjusted list in a
 * Single and records its progress in assignRequest; the init watcher then finishes with that list
 * on success.
 */
package app.obronix.edit

import allocations.ContentPendingAction
import app.auth.model.Async
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.obronix.ObroNixNavigator
import app.timecard9.ObroNix
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import io.reactivex.rxjava3.core.Single

class EditAutoObroNixViewModel(
    initialState: EditAutoObroNixState,
    private val navigator: ObroNixNavigator
) : BaseViewModel<EditAutoObroNixState>(initialState) {

    override val store: ObroNixNavigator
        get() = navigator

    init {
        // Hand the adjusted allocations back once the assign request succeeds.
        onEach(EditAutoObroNixState::assignRequest) { assignRequest ->
            if (assignRequest is SuccessResult) {
                store.finishWithResult(assignRequest.value)
            }
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // A null result is ignored; a non-null one goes to onResultReceived.
        registry.registerResultHandler(ContentPendingAction::class) { r: ContentPendingAction.PendingActionResult? -> r?.let(::onResultReceived) }
    }

    // The name the screen's back and toolbar call: closing without a result.
    fun navigateBack() = store.showNone()

    fun saveCostAllocations() = withState { state ->
        onSaveRequested(state)
    }

    fun submitAssignRequest() = withState { state ->
        executeAssign(state)
    }

    private fun onSaveRequested(state: EditAutoObroNixState) {
        store.dispatchPendingAction(ContentPendingAction(state.content, true))
    }

    private fun onResultReceived(pendingAction: ContentPendingAction.PendingActionResult) {
        when (pendingAction) {
            is ContentPendingAction.PendingActionResult.DeleteSuccess -> {
                val result = pendingAction.content.obroNix
                // The current state arrives as the receiver of setState, so the copy builds on the
                // latest values rather than on a state captured earlier.
                setState { applyWorkerResult(result, this) }
            }
            else -> Unit
        }
    }

    /**
     * Only the three target fields change; the rest of the edited item, the list and the selected
     * index stay as they were.
     */
    private fun applyWorkerResult(
        result: ObroNix,
        state: EditAutoObroNixState
    ): EditAutoObroNixState =
        state.copy(
            content = state.content.copy(
                obroNix = state.content.obroNix.copy(
                    workSite = result.workSite,
                    projectInfo = result.projectInfo,
                    costCode = result.costCode,
                )
            )
        )

    private fun executeAssign(state: EditAutoObroNixState) {
        // Don't do anything if there's already a request in progress.
        if (state.assignRequest is LoadingState) return

        val canSubmit = state.content.obroNix.projectInfo != null
                || state.content.obroNix.costCode != null

        // Throws IllegalArgumentException when neither a project nor a cost code is set, so the
        // screen must check hasAllocationTarget first.
        require(canSubmit)

        // The Single emits the list already built from state, so a successful result is exactly
        // adjustedAllocations.
        val single: Single<List<ObroNix>> = Single.just(state.adjustedAllocations)

        // Each Async update is stored in assignRequest, where the init watcher waits for success
        // and the guard above blocks a second request while it is loading.
        execute(single) { async: Async<List<ObroNix>> ->
            copy(assignRequest = async)
        }
    }

    companion object : AbstractViewModelFactory(EditAutoObroNixViewModel::class)
}
