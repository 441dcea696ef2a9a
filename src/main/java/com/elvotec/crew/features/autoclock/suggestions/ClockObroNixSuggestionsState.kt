/*
 * Holds the screen state for turning a time card's suggestions into chosen projects and cost codes
 * with percentage splits, moving through the SelectionStep values. A state built from Args takes
 * its suggestion list from them, and withSuggestionResult then sets the step and prefilled
 * selections from a loaded suggestion. The derived getters read suggestionAnswers.selectedProjects
 * at currentProjectIndex. The transition methods return copies rather than mutating, so callers
 * must replace the state with each result. Only the time card id and both search queries are
 * marked for persistence.
 */
package com.elvotec.crew.features.autoclock.suggestions

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.Marker
import app.model.CostCode
import app.model.ProjectInfo
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.ObroNixSuggestionSelections
import com.airbnb.mvrx.PersistState as Persisted
import app.ui.split.distributePercentages
import app.viewmodel2.UiState
import com.elvotec.core.presentation.model.FormValidationError

data class ClockObroNixSuggestionsState(
    @Persisted val timeCardId: Int,
    @Persisted val projectQuery: String = "",
    @Persisted val costCodeQuery: String = "",
    val suggestionsList: ObroNixItem.ResultCallback<List<ObroNixSuggestion>> = ObroNixItem.ResultCallback<List<ObroNixSuggestion>>(emptyList()),
    val suggestionResult: Async<ObroNixItem<*>> = EmptyItemModel,
    val suggestionAnswers: ObroNixSuggestionSelections = ObroNixSuggestionSelections(-1, emptyList()),
    val selectionsList: List<ObroNixSuggestionSelections> = emptyList(),
    val step: SelectionStep = SelectionStep.SELECT_PROJECT,
    val currentProjectIndex: Int = 0,
    val selectedSplitItem: Int = 0,
    val suggestionIndex: Int = 0,
    val validationError: FormValidationError? = null,
    val isSelectionComplete: Boolean = false,
) : UiState {
    /**
     * A restored Args carries no result, so the state falls back to an empty list and a FailResult
     * that names the restore, rather than an empty model.
     */
    constructor(args: Args) : this(
        timeCardId = args.timeCardId,
        suggestionsList = args.result ?: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>(emptyList()),
        suggestionResult = if (args.result != null) EmptyItemModel
        else FailResult(IllegalStateException("result is null, process restore")),
    )

    val selectionRows get() = suggestionAnswers.selectedProjects
    val suggestionGroup get() = suggestionResult() as? ObroNixSuggestion
    /**
     * Gates leaving the current step. The cost code case indexes selectionRows directly, so
     * currentProjectIndex must point at a selected project. Both split steps always pass.
     */
    val isCurrentStepValid: Boolean
        get() = when (step) {
            SelectionStep.SELECT_PROJECT -> selectionRows.isNotEmpty()
            SelectionStep.SELECT_COST_CODES -> selectionRows[currentProjectIndex].selectedCostCodes.isNotEmpty()
            SelectionStep.SPLIT_PROJECT,
            SelectionStep.SPLIT_COST_CODES -> true
        }

    /**
     * Sums the current project's cost code percentages and gives 0 when that index has no row; for
     * example, codes at 60 and 40 give 100.
     */
    val costCodeTotal
        get() = selectionRows.getOrNull(currentProjectIndex)?.selectedCostCodes?.sumOf { it.percentage } ?: 0

    val projectTotal get() = selectionRows.sumOf { it.percentage }

    val matchingProjects
        get() = suggestionGroup
            ?.projectSuggestions
            ?.filter { it.projectInfo.name.contains(projectQuery, ignoreCase = true) } ?: emptyList()

    /**
     * Keeps the current project's suggested cost codes whose name or code contains the query,
     * ignoring case.
     */
    val matchingCostCodes
        get() = selectionRows.getOrNull(currentProjectIndex)
            ?.projectInfo
            ?.costCodeSuggestions
            ?.filter {
                it.name.contains(costCodeQuery, ignoreCase = true) || it.code.contains(costCodeQuery, ignoreCase = true)
            } ?: emptyList()

    /**
     * Matches by cost code id rather than by equality. Like isCurrentStepValid, it indexes
     * selectionRows directly.
     */
    fun containsCostCode(costCode: CostCode) =
        selectionRows[currentProjectIndex].selectedCostCodes.any { it.costCode.id == costCode.id }

    /**
     * Each selected row wraps a project suggestion, so the id comparison goes through its inner
     * projectInfo.
     */
    fun containsProject(project: ProjectInfo): Boolean = selectionRows.any { it.projectInfo.projectInfo.id == project.id }

    enum class SplitOption : Marker {
        ProjectSplitOver100,
        ProjectSplitUnder100,
        CostCodesSplitOver100,
        CostCodesSplitUnder100
    }

    enum class SelectionStep {
        SELECT_PROJECT,
        SPLIT_PROJECT,
        SELECT_COST_CODES,
        SPLIT_COST_CODES
    }

    /**
     * Clears only the current project's chosen cost codes before entering the cost code step,
     * leaving other projects' choices and all percentages as they were.
     */
    fun toCostCodeStep(): ClockObroNixSuggestionsState {
        return this.copy(
            suggestionAnswers = this.suggestionAnswers.copy(selectedProjects = selectionRows.mapIndexed { i, it ->
                if (i == currentProjectIndex) it.copy(selectedCostCodes = emptyList()) else it
            }),
            step = SelectionStep.SELECT_COST_CODES
        )
    }

    /**
     * Drops every selected project, along with its cost codes and split, when returning to project
     * selection.
     */
    fun toProjectStep(): ClockObroNixSuggestionsState {
        return this.copy(
            suggestionAnswers = this.suggestionAnswers.copy(selectedProjects = emptyList()),
            step = SelectionStep.SELECT_PROJECT
        )
    }

    /**
     * Reassigns percentages across the current project's cost codes through distributePercentages,
     * whose lambda writes each assigned value into a copy of that cost code. Other projects pass
     * through unchanged.
     */
    fun updateCostCodeSplits(): ClockObroNixSuggestionsState {
        return this.copy(
            suggestionAnswers =
            this.suggestionAnswers.copy(selectedProjects = this.selectionRows.mapIndexed { index, selectedProject ->
                if (index == currentProjectIndex) {
                    selectedProject.copy(selectedCostCodes =
                    selectedProject.selectedCostCodes.distributePercentages(
                        { costCode, percentage ->
                            costCode.copy(percentage = percentage)
                        }
                    )
                    )
                } else selectedProject
            })
        )
    }

    /**
     * Reassigns percentages across all selected projects. The cost code percentages inside each
     * project are left untouched.
     */
    fun updateProjectSplits(): ClockObroNixSuggestionsState {
        return this.copy(
            suggestionAnswers =
            this.suggestionAnswers.copy(selectedProjects =
            suggestionAnswers.selectedProjects.distributePercentages(
                { project, percentage ->
                    project.copy(percentage = percentage)
                }
            )
            )
        )
    }

    fun withSuggestionResult(suggestionResult: Async<ObroNixItem<*>>): ClockObroNixSuggestionsState {
        // A result that is not a loaded ObroNixSuggestion, such as a loading or failed one, is
        // stored without changing the step or the selections.
        val suggestionGroup = suggestionResult() as? ObroNixSuggestion ?: return copy(
            suggestionResult = suggestionResult
        )
        // More than one suggested project means the user must pick, so selections start empty.
        // With one project, it is preselected at 100 and the flow starts at cost codes.
        val needsProjectSplit = suggestionGroup.projectSuggestions.size > 1
        // The selection counts as complete only with a single project that has at most one cost
        // code. One project with one code prefills both at 100 and is complete. One project with
        // two codes prefills the project at 100, leaves the codes empty and stays incomplete.
        val singleCostCodeStep = !needsProjectSplit && suggestionGroup.projectSuggestions.last().let {
            it.costCodeSuggestions.size <= 1
        }
        return copy(
            suggestionResult = suggestionResult,
            step = when {
                needsProjectSplit -> SelectionStep.SELECT_PROJECT
                else -> SelectionStep.SELECT_COST_CODES
            },

            suggestionAnswers = ObroNixSuggestionSelections(
                worksiteId = suggestionGroup.workSite.id,

                selectedProjects = if (needsProjectSplit) emptyList() else suggestionGroup.projectSuggestions.map { project ->
                    ObroNixSuggestionSelections.SelectedProject(
                        projectInfo = project,
                        percentage = 100,
                        selectedCostCodes =
                        if (project.costCodeSuggestions.size > 1) emptyList()
                        else project.costCodeSuggestions.map {
                            ObroNixSuggestionSelections.SelectedCostCode(it, 100)
                        }
                    )
                }
            ),

            selectedSplitItem = 0,
            currentProjectIndex = 0,

            isSelectionComplete = singleCostCodeStep,
        )
    }

    data class Args(
        val timeCardId: Int,
        val result: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>? = null,
    ) : Parcelable {

        // Only the time card id is parceled; a restored Args has no result.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(timeCardId)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                // Reads fields in the order writeToParcel wrote them, so result stays null after a
                // restore.
                override fun createFromParcel(parcel: Parcel): Args {
                    return Args(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Args?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
