/*
 * Drives a step-by-step flow that takes each loaded suggestion in turn and has the user pick
 * projects, split percentages across them, then pick and split cost codes per project. State is
 * immutable and replaced through setState, while observers in init react to changes. A change of
 * suggestionIndex loads the matching item, and an Empty or failed result ends the flow through the
 * navigator. dispatchStep routes the user's "continue" action by the current step. Once
 * isSelectionComplete turns true, the answers are recorded and suggestionIndex moves on, which
 * loads the next suggestion.
 */
package com.elvotec.crew.features.autoclock.suggestions

import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.clock2.ClockNavigator
import app.di.timecard.TimeCardCallback
import app.model.CostCode
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.ObroNixSuggestionSelections.SelectedCostCode
import app.timecard9.ObroNixSuggestionSelections.SelectedProject
import app.timecard9.ProjectInfoSuggestion
import app.ui.split.distributePercentages
import app.ui.split.SuggestionIndexFinder
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SELECT_COST_CODES
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SELECT_PROJECT
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SPLIT_COST_CODES
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SPLIT_PROJECT
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.CostCodesSplitOver100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.CostCodesSplitUnder100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.ProjectSplitOver100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.ProjectSplitUnder100
import timber.log.Timber as Logger2
import timecard.ui.SelectionState

class AutoclockSuggestionsViewModel(
    private val initialState: ClockObroNixSuggestionsState,
    private val tracker: TimeCardCallback,
    private val navigator: ClockNavigator
) : BaseViewModel<ClockObroNixSuggestionsState>(initialState) {
    init {
        // Each new suggestionIndex reloads the current suggestion from suggestionsList.
        onEach(ClockObroNixSuggestionsState::suggestionIndex) { refreshSuggestion() }
        // A failed load, or running past the end of the list (which yields Empty), ends the flow;
        // resetState tells the two cases apart.
        onEach(ClockObroNixSuggestionsState::suggestionResult) { result ->
            if (result is FailResult<*> || result.value == ObroNixItem.Empty) {
                resetState()
            }
        }
        // Observes the index together with the completion flag, so a completed selection is
        // recorded and the flow advances. trackAndAdvance clears the flag again so the next
        // suggestion starts incomplete.
        onEach(
            ClockObroNixSuggestionsState::suggestionIndex,
            ClockObroNixSuggestionsState::isSelectionComplete
        ) { _, isSelectionComplete ->
            if (isSelectionComplete) {
                trackAndAdvance()
            }
        }
    }

    // Applies the operation only while a suggestion is loaded; otherwise the state is left as it is.
    private fun updateCompound(operation: ClockObroNixSuggestionsState.(ObroNixSuggestion) -> ClockObroNixSuggestionsState) {
        setState {
            // Anything other than an ObroNixSuggestion, such as ObroNixItem.Empty, returns the
            // current state untouched.
            val loaded = (suggestionResult.value as? ObroNixSuggestion)
                ?: return@setState this

            this.operation(loaded)
        }
    }

    /**
     * Confirms the cost codes for the current project. With none picked nothing changes, and with
     * several the user is sent to split them. With exactly one, it moves to the next project found
     * by findNextIndex, or marks the selection complete when there is none.
     */
    private fun updateCostCodeSelection() {
        updateCompound { loaded ->
            val selectedCostCodes =
                selectionRows[currentProjectIndex].selectedCostCodes
            if (selectedCostCodes.isEmpty()) {
                return@updateCompound this
            }

            // Splits are recomputed before branching so that every exit below carries them.
            val updatedState = updateCostCodeSplits()

            // Stays on the cost-code split, starting from the first split item.
            if (selectedCostCodes.size > 1) {
                return@updateCompound updatedState.copy(
                    step = SPLIT_COST_CODES,
                    selectedSplitItem = 0
                )
            }

            val nextProjectIndex = SuggestionIndexFinder.findNextIndex(selectionRows, currentProjectIndex)

            if (nextProjectIndex != null) {
                // The step remains SELECT_COST_CODES; only the target project changes and its
                // search is cleared.
                updatedState.copy(
                    costCodeQuery = "",
                    currentProjectIndex = nextProjectIndex
                )
            } else {
                updatedState.copy(isSelectionComplete = true)
            }
        }
    }

    /**
     * Confirms the chosen projects and lets distributePercentages assign each one a percentage.
     * Each project is rebuilt in the callback, so any earlier cost-code picks are discarded. A
     * project whose suggestion offers exactly one cost code gets that code preselected at 100.
     */
    private fun updateProjectSelection() {
        updateCompound { loaded ->
            if (selectionRows.isEmpty()) {
                return@updateCompound this
            }

            val updatedProjects = selectionRows.distributePercentages(
                { project, newPercentage ->
                    val costCodeSuggestions = project.projectInfo.costCodeSuggestions
                    project.copy(
                        percentage = newPercentage,
                        selectedCostCodes = if (costCodeSuggestions.size == 1) {
                            listOf(SelectedCostCode(costCodeSuggestions.first(), 100))
                        } else {
                            emptyList()
                        }
                    )
                }
            )

            // These are the updated answers, not a full state; the branches below wrap them with
            // the step change.
            val updatedState = suggestionAnswers.copy(
                selectedProjects = updatedProjects
            )

            // A single project skips the split step. findNextIndex is asked from a null start, and
            // a null result means nothing is left to pick, so the flow completes.
            if (updatedProjects.size == 1) {
                val nextProjectIndex = SuggestionIndexFinder.findNextIndex(updatedProjects, null)

                return@updateCompound if (nextProjectIndex == null) {
                    copy(
                        suggestionAnswers = updatedState,
                        isSelectionComplete = true
                    )
                } else {
                    copy(
                        projectQuery = "",
                        costCodeQuery = "",
                        suggestionAnswers = updatedState,
                        step = SELECT_COST_CODES,
                        currentProjectIndex = nextProjectIndex,
                        selectedSplitItem = 0
                    )
                }
            }

            // Two or more projects go to the split step.
            copy(
                suggestionAnswers = updatedState,
                step = SPLIT_PROJECT,
                selectedSplitItem = 0
            )
        }
    }

    /**
     * Accepts a cost-code split only when costCodeTotal is exactly 100. For example, 60 and 30
     * give 90 and set CostCodesSplitUnder100, and the step stays put. An exact total moves on to
     * the next project in SELECT_COST_CODES, or completes the selection.
     */
    private fun validateCostCodeSplit() {
        setState {
            if (costCodeTotal > 100) {
                return@setState copy(
                    validationError = FormValidationError(CostCodesSplitOver100)
                )
            }
            if (costCodeTotal < 100) {
                return@setState copy(
                    validationError = FormValidationError(CostCodesSplitUnder100)
                )
            }

            val nextProjectIndex = SuggestionIndexFinder.findNextIndex(selectionRows, currentProjectIndex)

            if (nextProjectIndex == null) {
                copy(isSelectionComplete = true)
            } else {
                copy(
                    costCodeQuery = "",
                    step = SELECT_COST_CODES,
                    currentProjectIndex = nextProjectIndex,
                    selectedSplitItem = 0
                )
            }
        }
    }

    /**
     * Works like the cost-code check but on projectTotal. Because the search starts from null,
     * cost-code selection begins with the first project that findNextIndex returns.
     */
    private fun validateProjectSplit() {
        setState {
            if (projectTotal > 100) {
                return@setState copy(
                    validationError = FormValidationError(ProjectSplitOver100)
                )
            }
            if (projectTotal < 100) {
                return@setState copy(
                    validationError = FormValidationError(ProjectSplitUnder100)
                )
            }

            val nextProjectIndex = SuggestionIndexFinder.findNextIndex(selectionRows, null)

            if (nextProjectIndex == null) {
                copy(isSelectionComplete = true)
            } else {
                copy(
                    step = SELECT_COST_CODES,
                    currentProjectIndex = nextProjectIndex
                )
            }
        }
    }

    /**
     * getOrNull turns an out-of-range index into Empty. For example, index 3 in a list of three
     * items gives Empty, and the suggestionResult observer then finishes the flow. The tracker
     * hears about the item before it is stored in state.
     */
    private fun refreshSuggestion() {
        withState { state ->
            val selectedItem = state
                .suggestionsList
                .value
                .getOrNull(state.suggestionIndex)
                ?: ObroNixItem.Empty

            tracker.onState(state.timeCardId, selectedItem)

            setState { withSuggestionResult(SuccessResult(selectedItem)) }
        }
    }

    fun searchCostCodes(query: String) {
        setState { copy(costCodeQuery = query) }
    }

    fun searchProjects(query: String) = setState { copy(projectQuery = query) }

    /**
     * The base class sees the navigator as its store; resetState reports results through it.
     */
    override val store: ClockNavigator
        get() = navigator

    /**
     * One entry point for advancing; the when covers all four steps, and each branch reads the
     * state afresh.
     */
    fun dispatchStep() = withState { state ->
        when (state.step) {
            SELECT_PROJECT -> updateProjectSelection()
            SPLIT_PROJECT -> validateProjectSplit()
            SELECT_COST_CODES -> updateCostCodeSelection()
            SPLIT_COST_CODES -> validateCostCodeSplit()
        }
    }

    /**
     * Empty means every suggestion was handled, so the collected selectionsList is shown as
     * complete. Any other value, such as a failed load, reports Incomplete.
     */
    override fun resetState() {
        withState { state ->
            if (state.suggestionResult.value is ObroNixItem.Empty) {
                store.showData(SelectionState.Complete(state.selectionsList))
            } else {
                store.showData(SelectionState.Incomplete)
            }
        }
    }

    /**
     * Changes only selectedSplitItem, the highlighted split row; suggestionIndex is not touched.
     */
    fun setSuggestionIndex(index: Int) = setState { copy(selectedSplitItem = index) }

    /**
     * Reorders an entry only in the two split steps; the select steps return the answers
     * unchanged. Each move is a remove followed by an insert: moving 0 to 2 in [A, B, C] gives [B,
     * C, A]. Both indexes must be in range, or the list operations throw.
     */
    fun moveItem(fromIndex: Int, toIndex: Int) {
        updateCompound { suggestion ->
            val answers = when (step) {
                SELECT_PROJECT -> suggestionAnswers

                SPLIT_PROJECT -> {
                    val item = suggestionAnswers.selectedProjects[fromIndex]
                    val projects = suggestionAnswers.selectedProjects

                    val mutableProjects = projects.toMutableList()
                    mutableProjects.removeAt(fromIndex)
                    mutableProjects.add(toIndex, item)

                    suggestionAnswers.copy(selectedProjects = mutableProjects.toList())
                }

                SELECT_COST_CODES -> suggestionAnswers
                // The reordered cost codes are written back to the row whose project id matches
                // the current project.
                SPLIT_COST_CODES -> {
                    val selectedProject = suggestionAnswers.selectedProjects[currentProjectIndex]
                    val selectedCostCodes = selectedProject.selectedCostCodes

                    val item = selectedCostCodes[fromIndex]

                    val mutableCostCodes = selectedProject.selectedCostCodes.toMutableList()
                    mutableCostCodes.removeAt(fromIndex)
                    mutableCostCodes.add(toIndex, item)

                    val newSelectedCostCodes = mutableCostCodes.toList()

                    val newSelectionRows = selectionRows.map { row ->
                        if (row.projectInfo.projectInfo.id == selectedProject.projectInfo.projectInfo.id) {
                            row.copy(selectedCostCodes = newSelectedCostCodes)
                        } else {
                            row
                        }
                    }

                    suggestionAnswers.copy(selectedProjects = newSelectionRows)
                }
            }

            copy(suggestionAnswers = answers)
        }
    }

    /**
     * Leaves a split step through toProjectStep or toCostCodeStep; outside a split step the state
     * is unchanged.
     */
    fun undoSplit() = updateCompound { _ ->
        when (step) {
            SPLIT_PROJECT -> toProjectStep()
            SPLIT_COST_CODES -> toCostCodeStep()
            else -> this
        }
    }

    /**
     * Recomputes the splits of the current split step; outside a split step nothing changes.
     */
    fun redoSplit() = updateCompound { _ ->
        when (step) {
            SPLIT_PROJECT -> updateProjectSplits()
            SPLIT_COST_CODES -> updateCostCodeSplits()
            else -> this
        }
    }

    /**
     * Sets the percentage of the cost code that equals costCode in the current project. Hours are
     * truncated to an Int, so 37.9 becomes 37, and null becomes 0. Cost codes that do not match,
     * and other projects, are left as they are.
     */
    fun selectCostCode(costCode: SelectedCostCode, hours: Float?) {
        updateCompound { loaded ->
            val selectionRow = selectionRows[currentProjectIndex]
            val selectedCostCodes =
                selectionRow.selectedCostCodes

            val updatedCostCodes = selectedCostCodes.map {
                when (it) {
                    costCode -> it.copy(percentage = hours?.toInt() ?: 0)
                    else -> it
                }
            }

            // Only the row at currentProjectIndex is replaced, matched by index rather than by id.
            val updatedSelectedProjects = selectionRows.mapIndexed { index, project ->
                when (index) {
                    currentProjectIndex -> project.copy(selectedCostCodes = updatedCostCodes)
                    else -> project
                }
            }

            copy(
                suggestionAnswers = suggestionAnswers.copy(
                    selectedProjects = updatedSelectedProjects
                )
            )
        }
    }

    /**
     * Finds the project by id and stores the truncated hours as its percentage; for example, 50.5
     * becomes 50.
     */
    fun setProjectHours(projectInfo: ProjectInfoSuggestion, hours: Float) {
        updateCompound { loaded ->
            val updatedProjects = selectionRows.map { loadedProject ->
                if (loadedProject.projectInfo.projectInfo.id == projectInfo.projectInfo.id) {
                    loadedProject.copy(percentage = hours.toInt())
                } else {
                    loadedProject
                }
            }

            copy(
                suggestionAnswers = suggestionAnswers.copy(
                    selectedProjects = updatedProjects
                )
            )
        }
    }

    /**
     * The tracker receives the answers and their worksiteId before they are appended to
     * selectionsList.
     */
    private fun trackAndAdvance() {
        withState { state ->
            tracker.onRange(state.timeCardId, state.suggestionAnswers.worksiteId, state.suggestionAnswers)
        }
        setState {
            val nextIndex = suggestionIndex + 1

            // The new suggestionIndex triggers the observer that loads the next suggestion.
            copy(
                selectionsList = selectionsList + suggestionAnswers,
                suggestionIndex = nextIndex,
                isSelectionComplete = false
            )
        }
    }

    /**
     * Adds or removes a cost code on the current project. The code must equal one of that
     * project's cost-code suggestions, or a debug log is written and the state stays the same.
     */
    fun toggleCostCode(costCode: CostCode) {
        updateCompound { loaded ->
            val selectedProject = selectionRows[currentProjectIndex]

            val matchingCostCode = selectedProject.projectInfo.costCodeSuggestions.find {
                it == costCode
            }

            if (matchingCostCode == null) {
                Logger2.d(IllegalArgumentException("Cost code not found. Cannot be selected"))
                return@updateCompound this
            }

            // Selection is compared by cost-code id, while the lookup above compares whole values.
            val isAlreadySelected = selectedProject.selectedCostCodes
                .any { it.costCode.id == costCode.id }

            val newSelected = if (isAlreadySelected) {
                selectedProject.selectedCostCodes.filter { it.costCode.id != costCode.id }
            } else {
                // A newly added cost code starts at a percentage of 1.
                selectedProject.selectedCostCodes + SelectedCostCode(costCode, 1)
            }

            val updatedCurrentProject = selectedProject.copy(
                selectedCostCodes = newSelected
            )

            val updatedProjects = selectionRows.mapIndexed { index, project ->
                if (index == currentProjectIndex) {
                    updatedCurrentProject
                } else {
                    project
                }
            }

            copy(
                suggestionAnswers = suggestionAnswers.copy(
                    selectedProjects = updatedProjects
                )
            )
        }
    }

    /**
     * Adds or removes a project on the loaded suggestion's answers. A project that is not among
     * the suggestion's projectSuggestions is logged and ignored.
     */
    fun toggleProject(i: ProjectInfoSuggestion) {
        updateCompound { loaded ->
            val matchingProject = loaded.projectSuggestions.find {
                it == i
            }

            if (matchingProject == null) {
                Logger2.d(IllegalArgumentException("Project not found. Cannot be selected"))
                return@updateCompound this
            }

            val isAlreadySelected = selectionRows.any {
                it.projectInfo.projectInfo.id == i.projectInfo.id
            }

            val newSelected = if (isAlreadySelected) {
                selectionRows.filter { it.projectInfo.projectInfo.id != i.projectInfo.id }
            } else {
                // A newly added project starts at 0 percent with no cost codes; confirming the
                // projects assigns the real percentages.
                selectionRows + SelectedProject(
                    projectInfo = i,
                    percentage = 0,
                    selectedCostCodes = emptyList()
                )
            }

            copy(
                suggestionAnswers = suggestionAnswers.copy(
                    selectedProjects = newSelected
                )
            )
        }
    }

    /**
     * Provides the factory that builds instances of this view model class.
     */
    companion object : AbstractViewModelFactory(AutoclockSuggestionsViewModel::class)
}
