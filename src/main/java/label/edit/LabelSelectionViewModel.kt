/*
 * Drives the label editor: setters change name and color through pure reducers in the companion,
 * save and delete send one LabelOperation through updateLabels, and colors are loaded from
 * getLabelColors by organisation. Each request's StatefulModel is written back into LabelState by
 * its reducer. A listener set up in init watches the state, starting the color load while
 * colorsRequest is still EmptyItemModel and otherwise passing a finished save or delete to the
 * navigator, which also serves as the store.
 */
package label.edit

import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.interactor.ActionSyncUseCase
import app.interactor.PageListLoader
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import checklist.ShiftSchedulingView
import com.elvotec.crew.features.scheduling.presentation.model.LabelChangeMatcher
import recurrence.Label
import recurrence.LabelColor
import recurrence.LabelOperation

class LabelSelectionViewModel(
    initialState: LabelState,
    private val getLabelColors: PageListLoader,
    private val updateLabels: ActionSyncUseCase,
    private val navigator: ShiftSchedulingView
) : BaseViewModel<LabelState>(
    initialState
) {

    companion object : AbstractViewModelFactory(
        LabelSelectionViewModel::class
    ) {
        private fun withColor(color: LabelColor, state: LabelState): LabelState {
            return state.copy(rgbColor = color.rgbColor)
        }

        /**
         * An empty name leaves nameInvalid as it was, so an error set by a save with no name stays
         * until a non-empty name is typed.
         */
        private fun withName(name: String, state: LabelState): LabelState {
            return state.copy(
                labelName = name,
                nameInvalid = if (name.isNotEmpty()) false else state.nameInvalid
            )
        }

        private fun withColorsResult(
            state: LabelState,
            result: StatefulModel<List<LabelColor>>
        ): LabelState {
            return state.copy(colorsRequest = result)
        }

        private fun withSaveResult(state: LabelState, result: StatefulModel<Label?>): LabelState {
            return state.copy(saveRequest = result)
        }

        private fun withDeleteResult(state: LabelState, result: StatefulModel<Unit>): LabelState {
            return state.copy(deleteRequest = result)
        }

        /**
         * Sets nameInvalid to whether the name is empty; saveLabelOnState calls it only with an
         * empty name, so there it marks the name invalid.
         */
        private fun clearNameError(state: LabelState): LabelState {
            return state.copy(nameInvalid = state.labelName.isEmpty())
        }
    }

    init {
        // Loads the colors once, then reports a finished save or delete to the navigator.
        onEach { labelState ->
            if (labelState.colorsRequest == EmptyItemModel) {
                loadColors()
            } else {
                // A successful save takes priority: the delete result is checked only when the
                // save request is not a SuccessResult.
                when (val saveRequest = labelState.saveRequest) {
                    is SuccessResult<*> -> {
                        val result = saveRequest.value as Label
                        // An existing labelId means the save was an update, so the label is
                        // wrapped in Updated; a newly added label is passed on as is.
                        val emission: Any = if (labelState.labelId != null) {
                            LabelChangeMatcher.LabelChange.Updated(result)
                        } else {
                            result
                        }

                        navigator.showData(emission)
                    }
                    else -> when (labelState.deleteRequest) {
                        is SuccessResult<*> -> {
                            // checkNotNull throws if a delete succeeded while the state has no
                            // labelId.
                            navigator.showData(
                                LabelChangeMatcher.LabelChange.Deleted(checkNotNull(labelState.labelId))
                            )
                        }
                    }
                }
            }
        }
    }

    override val store: ShiftSchedulingView
        get() = navigator

    fun deleteLabel() = withState { deleteLabelOnState(it) }

    fun loadColors() = withState { loadColorsOnState(it) }

    fun saveLabel() = withState { saveLabelOnState(it) }

    fun selectColor(color: LabelColor) {
        setState { withColor(color, this) }
    }

    fun setName(name: String) {
        setState { withName(name, this) }
    }

    private fun saveLabelOnState(state: LabelState) {
        if (state.labelName.isEmpty()) {
            setState { clearNameError(this) }
        } else {
            // Builds Update when labelId is set and Add otherwise, both with the current name and
            // rgbColor; for example labelId 4 gives Update(orgId, 4, name, rgbColor).
            val operation = state.labelId?.let { labelId ->
                LabelOperation.Update(
                        orgId = state.orgId,
                        labelId = labelId,
                        name = state.labelName,
                        rgbColor = state.rgbColor
                )
            } ?: LabelOperation.Add(state.orgId, state.labelName, state.rgbColor)

            // Only one operation is sent, so the first result is taken as the saved label.
            val scheduler = updateLabels.syncActions(listOf(operation))
                .map { it.first() }

            execute(scheduler) { withSaveResult(this, it) }
        }
    }

    private fun loadColorsOnState(state: LabelState) {
        // Skips the call while a load is in progress; wasReloading is true when the previous
        // request already carried a value.
        if (state.colorsRequest !is LoadingState<*>) {
            val scheduler = getLabelColors.loadPage(state.orgId)
            execute(
                scheduler,
                LabelState::colorsRequest,
                wasReloading = state.colorsRequest.value != null,
                stateReducer = { withColorsResult(this, it) }
            )
        }
    }

    private fun deleteLabelOnState(state: LabelState) {
        // Throws before any request is made if the state has no label id; ignoreElement keeps only
        // completion or failure, so deleteRequest carries Unit.
        val labelId = state.labelId ?: error("There is no label to delete")
        val request = updateLabels.syncActions(listOf(LabelOperation.Delete(state.orgId, labelId)))
            .ignoreElement()

        reduceAfter(request) { withDeleteResult(this, it) }
    }

}
