/*
 * Manages the label list for one org: pages come from getLabels into labelsRequest, selected IDs
 * are kept in state, and outcomes go to navigator. The init block calls reload whenever
 * labelsRequest equals EmptyItemModel, so any step that resets the request to EmptyItemModel
 * causes a fresh load. Results handed back through registerResults either insert a new Label or
 * apply an update or deletion to the loaded page. Clicks and toggles act only on labels in the
 * loaded page, and save sends the org and selected IDs.
 */
package label.edit

import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.auth.model.StatefulModel
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.interactor.PageNavigator
import checklist.ShiftSchedulingView
import com.elvotec.crew.features.scheduling.presentation.model.LabelChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.LabelChangeMatcher.LabelChange
import com.elvotec.crew.features.scheduling.presentation.model.LabelIdMatcher
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import recurrence.Label
import recurrence.LabelsPage

class LabelEditViewModel(
    initialState: LabelSelectionState,
    private val getLabels: PageNavigator,
    private val navigator: ShiftSchedulingView,
) : BaseViewModel<LabelSelectionState>(initialState) {

    override val store get() = navigator

    init {
        // Loads the labels whenever the request is back in its initial state.
        onEach(LabelSelectionState::labelsRequest) { request ->
            if (request == EmptyItemModel) reload()
        }
    }

    fun createLabel() = withState { it.emitOpenLabel() }

    private fun LabelSelectionState.emitOpenLabel() {
        // The Label that comes back for this LabelIdMatcher is handled by applyLabelResult through
        // registerResults.
        navigator.showError(LabelIdMatcher(orgId))
    }

    fun onLabelClick(label: Label) = withState { state -> emitLabelClick(label, state) }

    private fun emitLabelClick(label: Label, state: LabelSelectionState) {
        // Returns quietly when no page is loaded or the label is not in it, so stale labels never
        // reach the navigator.
        val labels = state.labelsRequest.value as LabelsPage? ?: return
        if (!labels.data.contains(label)) return
        navigator.showEmployee(label, LabelChangeMatcher(label.id))
    }

    /**
     * Toggle the label selection. Only labels in the current list can be modified.
     */
    fun toggleLabel(label: Label) {
        setState { toggleSelection(label) }
    }

    private fun LabelSelectionState.toggleSelection(label: Label): LabelSelectionState {
        val labels = this.labelsRequest.value as LabelsPage? ?: return this
        if (!labels.data.contains(label)) return this
        // Removes the id if already selected, otherwise adds it; with selection {3}, toggling 3
        // gives {} and toggling 5 gives {3, 5}.
        val selectedList = if (selectedLabelIds.contains(label.id)) {
            selectedLabelIds.minusElement(label.id)
        } else selectedLabelIds.plusElement(label.id)
        return copy(selectedLabelIds = selectedList)
    }

    fun reload() = withState { it.requestLabels() }

    private fun LabelSelectionState.requestLabels() {
        // Skips while a load is running so two requests never race to write labelsRequest.
        if (labelsRequest is LoadingState<*>) return
        val labels = labelsRequest.value as LabelsPage?
        (if (labels == null) { // first load
            // No page yet, so the first page is fetched by org; otherwise the current page is
            // passed back in to be loaded again.
            getLabels.loadPageNumber(orgId)
        } else {
            getLabels.loadCurrentPage(labels)
        }).let { execute(it, LabelSelectionState::labelsRequest) { request -> withRequest(request) } }
    }

    private fun LabelSelectionState.withRequest(request: StatefulModel<LabelsPage>): LabelSelectionState =
        if (request is SuccessResult<*> && selectedLabelIds.isNotEmpty()) {
            copy(labelsRequest = request)
        } else copy(labelsRequest = request)

    fun save() = withState { state -> state.emitSaveLabel() }

    private fun LabelSelectionState.emitSaveLabel() {
        if (labelsRequest.value == null) {
            return navigator.showNone()
        }
        navigator.showData(OrgSelection.Result(orgId, selectedLabelIds))
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(LabelChangeMatcher::class) { result: LabelChange? ->
            onLabelEdited(result ?: return@registerResultHandler)
        }

        registry.registerResultHandler(LabelIdMatcher::class) { newLabel: Label? ->
            applyLabelResult(newLabel ?: return@registerResultHandler)
        }
    }

    private fun applyLabelResult(result: Label) {
        setState { applyLabelUpdate(result) }
    }

    private fun LabelSelectionState.applyLabelUpdate(label: Label): LabelSelectionState {
        // Labels created for another org are ignored.
        if (label.orgId != orgId) return this
        val labels = labelsRequest.value as LabelsPage?
        if (labels != null && labels.source.isLastPage) return copy(labelsRequest = EmptyItemModel)
        // Otherwise the label is inserted and the request keeps its loading, success or failure
        // state; with no page loaded it is left as is.
        return copy(labelsRequest = labels?.let { labelsRequest.withValue(it.apply(label)) } ?: labelsRequest)
    }

    private fun LabelsPage.apply(record: Label): LabelsPage =
        copy(data = (data + record).sortedBy { it.name })

    private fun onLabelEdited(result: LabelChange) {
        setState { applyLabelEdit(result) }
    }

    private fun LabelSelectionState.applyLabelEdit(result: LabelChange): LabelSelectionState {
        return when (result) {
            is LabelChange.Deleted -> {
                val labels = labelsRequest.value as LabelsPage?
                val request = when {
                    // Both this case and the last-page case reset to EmptyItemModel, so init
                    // reloads the list.
                    labels == null -> EmptyItemModel
                    labels.source.isLastPage -> EmptyItemModel
                    else -> labels.copy(
                        data = labels.data.filter { it.id != result.labelId },
                    ).let { SuccessResult(it) }
                }
                // The deleted id leaves the selection in every branch; a local removal always
                // yields a SuccessResult, whatever the earlier state.
                copy(
                    selectedLabelIds = selectedLabelIds.minusElement(result.labelId),
                    labelsRequest = request,
                )
            }

            is LabelChange.Updated -> {
                val labels = labelsRequest.value as LabelsPage?
                copy(labelsRequest = labels?.let { labelsRequest.withValue(it.apply(result)) } ?: labelsRequest)
            }
        }
    }

    private fun LabelsPage.apply(newLabel: LabelChange.Updated): LabelsPage {
        val labels = data.map { label ->
            if (label.id == newLabel.labelId) {
                newLabel.label
            } else label
        }.sortedBy { it.name }
        return copy(data = labels)
    }

    // Puts the page into the request while keeping its loading, success or failure state.
    private fun StatefulModel<LabelsPage>.withValue(page: LabelsPage): StatefulModel<LabelsPage> = when (this) {
        is LoadingState -> LoadingState(page, wasReloading)
        is SuccessResult -> SuccessResult(page, wasReloading)
        is FailResult -> FailResult(error, page)
        else -> EmptyItemModel
    }

    companion object : AbstractViewModelFactory(LabelEditViewModel::class)
}
