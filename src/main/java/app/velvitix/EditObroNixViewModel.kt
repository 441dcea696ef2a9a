package app.velvitix

import allocations.ContentPendingAction
import app.cache2.Duration2
import app.obronix.ObroNixNavigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry

class EditObroNixViewModel(
	initialState: EditObroNixState,
	private val navigator: ObroNixNavigator
) : BaseViewModel<EditObroNixState>(initialState) {

	/**
	 * store is the injected navigator, so every store call here navigates or finishes the screen.
	 */
	override val store: ObroNixNavigator
		get() = navigator

	override fun resetState() {
		// Reads current state so the result carries the content as last edited.
		withState {
			store.finishWithResult(ContentPendingAction.PendingActionResult.DeleteSuccess(it.content))
		}
	}

	fun onDetailsClicked() {
		withState {
			store.finishWithResult(ContentPendingAction.PendingActionResult.Deleted(it.content.date))
		}
	}

	fun onPreviewClicked() {
		withState {
			store.showPreview(it.content)
		}
	}


	fun updateDuration(newDuration: Duration2) {
		setState {
			// Only duration changes; the rest of content and isOnlyAllocation carry over through
			// copy.
			copy(content = content.copy(duration = newDuration))
		}
	}


	// The names the screen calls: back hands the edited allocation back, delete hands its start back.
	fun navigateBack() = resetState()

	fun deleteContent() = onDetailsClicked()

	/** The add-allocation wizard opened on this allocation (onPreviewClicked) hands back its new work site, project and cost code. */
	override fun registerResults(registry: FragmentResultRegistry) {
		registry.registerResultHandler(ContentPendingAction::class) { result: ContentPendingAction.PendingActionResult? ->
			if (result is ContentPendingAction.PendingActionResult.DeleteSuccess) setState { copy(content = content.copy(obroNix = result.content.obroNix)) }
		}
	}

	companion object : AbstractViewModelFactory(
		EditObroNixViewModel::class
	)
}
