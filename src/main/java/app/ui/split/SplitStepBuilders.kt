/*
 * Builds the Epoxy item models for four steps of a split flow. The first chooses projects and the
 * second divides percentages among the chosen projects. The third chooses cost codes for the
 * current project, and the fourth divides percentages among those cost codes. Each public builder
 * reads a ClockObroNixSuggestionsState snapshot and adds models to the ModelCollector in display
 * order. User input on those models goes through small private helpers to
 * AutoclockSuggestionsViewModel; the builders keep no state themselves. The two percentage steps
 * also add a total row and a reset row that open dialogs on the Activity, guarded against a
 * finishing Activity.
 */
package app.ui.split

import android.app.Activity
import android.content.Context
import app.auth.model.CheckBoxTextFieldItemModel
import app.auth.model.SearchBarFieldItemModel
import app.common.logDialogError
import app.common.showDialog
import app.dialog2.ConfirmDialogBuilder
import app.model.CostCode
import app.timecard9.ObroNixSuggestionSelections
import app.timecard9.ProjectInfoSuggestion
import app.ui.helpers.displayName
import com.airbnb.epoxy.ModelCollector
import com.elvotec.crew.features.autoclock.suggestions.AutoclockSuggestionsViewModel
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState

/**
 *  This file contains the builder functions for each step to create the epoxy items
 */

fun addProjectSelectionSection(
    modelCollector: ModelCollector,
    activity: Context,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    // Models are added in the order header, search bar, then one checkbox per match, which is the
    // order they appear.
    modelCollector.apply {

        // The worksite name is inserted into the header, falling back to an empty string when the
        // suggestion group or its worksite is null.
        HeaderTextItemModel().id("projects_split_step_header")
            .text(
                activity.getString(
                    R.string.use_your_geofence_projects,
                    rowState.suggestionGroup?.workSite?.name ?: ""
                )
            )
                .also { add(it) }

        // Each change casts the query to String and forwards it to searchProjects; the bar shows
        // the current projectQuery from state.
        SearchBarFieldItemModel(R.string.search_for_projects)
            .setKey("search_bar_project_selection")
            .query(rowState.projectQuery)
            .onChange { query ->
                setProjectSearchText(viewModel, query as String);
            }
            .also { add(it) }

        // One checkbox per matching project, keyed "Unit" plus the project id. Its checked state
        // comes from containsProject, and any change forwards that project to toggleProject.
        rowState.matchingProjects.forEach { project ->
            CheckBoxTextFieldItemModel()
                .key("Unit" + project.projectInfo.id)
                .text(project.projectInfo.name)
                .checked(rowState.containsProject(project.projectInfo))
                .valueChangeListener { value ->
                    toggleProjectSelection(viewModel, project, value as Boolean)
                }
                .also { add(it) }
        }
    }
}

/**
 * Thin wrapper kept so the model callback only passes the query through.
 */
private fun setProjectSearchText(viewModel: AutoclockSuggestionsViewModel, query: String) {
    viewModel.searchProjects(query)
}

/**
 * Forwards the project suggestion to toggleProject; the view model receives the project, not the
 * checkbox value.
 */
private fun toggleProjectSelection(
    viewModel: AutoclockSuggestionsViewModel,
    projectInfo: ProjectInfoSuggestion,
    value: Boolean
) {
    viewModel.toggleProject(projectInfo)
}

/**
 * Builds the project percentage step from selectionRows, followed by a total row and a reset row.
 */
fun addProjectSplitSection(
    modelCollector: ModelCollector,
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    modelCollector.apply {
        HeaderTextItemModel().id("project_split_step_header")
            .text(
                activity.getString(R.string.adjust_your_project_work_order_percentage)
            )
            .also { add(it) }

        WorkOrderPercentageHeaderTitleModel().id("project_split_step_work_order_header")
            .also { add(it) }

        // One slider per selected project, with the slider id taken from the project id. dataIndex
        // is the row's position, and only the row equal to selectedSplitItem is expanded; for
        // example, selectedSplitItem 1 expands the second slider.
        rowState.selectionRows.forEachIndexed { dataIndex, projectSelection ->

            PercentageSliderItemModel2().id("project_split_slider_${projectSelection.projectInfo.projectInfo.id}")
                .setLabel(projectSelection.projectInfo.projectInfo.name)
                .setValue(projectSelection.percentage.toFloat())
                .setDataIndex(dataIndex)
                .setExpanded(rowState.selectedSplitItem == dataIndex)
                .setLabelFormatter {
                    // The label callback's argument is cast to Int and sent to setSuggestionIndex,
                    // while the value callback sends the Float progress to setProjectHours.
                    setProjectSliderIndex(viewModel, it as Int)
                }
                .setValueFormatter { progress ->
                    setProjectSplitPercent(viewModel, projectSelection, progress as Float)
                }
                .also { add(it) }
        }

        // Shows projectTotal; its action opens the informational alert asking for a 100 percent
        // total.
        PercentageTotalItemModel2()
            .id("total_percent")
            .setTotalPercentage(rowState.projectTotal)
            .setOnAction {
                showSplitTotalAlert(activity)
            }
            .also { add(it) }

        // onReset asks for confirmation before calling undoSplit, while onConfirm calls redoSplit
        // directly without a dialog.
        ResetPercentageButtonItemModel().id("reset_percentage_project_split")
            .setOnReset {    showProjectResetAlert(activity, viewModel)}
            .setOnConfirm { clearProjectSplit(viewModel) }
            .also { add(it) }
    }
}

/**
 * Project sliders and cost code sliders both end up in setSuggestionIndex.
 */
private fun setProjectSliderIndex(viewModel: AutoclockSuggestionsViewModel, index: Int) {
    viewModel.setSuggestionIndex(index)
}

private fun setProjectSplitPercent(
    viewModel: AutoclockSuggestionsViewModel,
    projectSelection: ObroNixSuggestionSelections.SelectedProject,
    progress: Float
) {
    viewModel.setProjectHours(projectSelection.projectInfo,progress)
}

/**
 * Returns after logging when the Activity is finishing, so no dialog is created for it. The dialog
 * has only a negative OK button, so it informs and triggers no view model call.
 */
private fun showSplitTotalAlert(activity: Activity) {
    if(activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.total_100_percent)
        setMessage(R.string.please_adjust_percentage_to_a_total_of_100)
        setNegativeAction(R.string.ok)
    }.create()
    resetDialog.show()
    activity.showDialog(null, resetDialog, null)
}

/**
 * Confirm runs undoSplit through confirmProjectReset; Cancel only dismisses, with no view model
 * call.
 */
private fun showProjectResetAlert(
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel
) {
    if(activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.reset_hours_title)
        setMessage(R.string.project_reset_hours_message)
        setPositiveAction(R.string.button_label_confirm) {
            confirmProjectReset(viewModel)
        }
        setNegativeAction(R.string.button_label_cancel)
    }.create()
    resetDialog.show()
    activity.showDialog(null, resetDialog, null)
}

private fun confirmProjectReset(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.undoSplit()
}

/**
 * Same undoSplit call as the project reset, used by the cost code dialog.
 */
private fun confirmCostCodesReset(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.undoSplit()
}

/**
 * Reached from the reset row's onConfirm callback, not from a dialog.
 */
private fun clearProjectSplit(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.redoSplit()
}

/**
 * Builds the cost code selection for the project at currentProjectIndex.
 */
fun addCostCodeSelectionSection(
    modelCollector: ModelCollector,
    activity: Context,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    // When this lookup yields null, the section adds no models at all.
    val showCostCode = rowState.selectionRows[rowState.currentProjectIndex]
    modelCollector.apply {
        if (showCostCode != null) {
            HeaderTextItemModel().id("project_cost_code_selection")
                .text(
                    activity.getString(
                        R.string.select_cost_codes_for_the_project,
                        showCostCode.projectInfo.projectInfo.name
                    )
                )
                .also { add(it) }

            // The key includes the project id, so each project's search bar is a distinct model;
            // the hint reuses the search_for_projects string.
            SearchBarFieldItemModel(R.string.search_for_projects)
                .setKey("search_Bar_cost_code_selection_${showCostCode.projectInfo.projectInfo.id}")
                .query(rowState.costCodeQuery)
                .onChange { query ->
                    setCostCodeSearchText(viewModel, query as String);
                }
                .also { add(it) }

            // The key joins project id and cost code id, so the same cost code under two projects
            // stays distinct. For example, project 7 with cost code 12 gives
            // "cost_code_selection_7_12".
            rowState.matchingCostCodes.forEach { matchingCostCode ->
                CheckBoxTextFieldItemModel()
                    .key("cost_code_selection_${showCostCode.projectInfo.projectInfo.id}_${matchingCostCode.id}")
                    .text(matchingCostCode.displayName())
                    .checked(
                        rowState.containsCostCode(matchingCostCode)
                    )
                    .valueChangeListener { value ->
                        toggleCostCodeSelection(viewModel, matchingCostCode, value as Boolean)
                    }
                    .also { add(it) }
            }
        }
    }
}

private fun setCostCodeSearchText(viewModel: AutoclockSuggestionsViewModel, query: String) {
    viewModel.searchCostCodes(query)
}

private fun toggleCostCodeSelection(
    viewModel: AutoclockSuggestionsViewModel,
    matchingCostCode: CostCode,
    value: Boolean
) {
    viewModel.toggleCostCode(matchingCostCode)
}

/**
 * Builds the cost code percentage step for the project at currentProjectIndex, mirroring the
 * project split step.
 */
fun addCostCodesSplitSection(
    modelCollector: ModelCollector,
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    modelCollector.apply {
        HeaderTextItemModel().id("cost_codes_split_step_header")
            .text(
                activity.getString(R.string.adjust_your_cost_code_work_order_percentage)
            )
            .also { add(it) }

        WorkOrderPercentageHeaderTitleModel().id("cost_codes_split_step_work_order_header")
            .also { add(it) }

        // Indexed the same way as in the selection step, but with no null check before reading
        // selectedCostCodes.
        val projectSelection = rowState.selectionRows[rowState.currentProjectIndex]

        // dataIndex counts positions within this project's cost codes and is compared with the
        // same selectedSplitItem used by the project sliders.
        projectSelection.selectedCostCodes.forEachIndexed { dataIndex, costCodeSelection ->

            PercentageSliderItemModel2().id("cost_code_split_slider_${costCodeSelection.costCode.id}")
                .setLabel(costCodeSelection.costCode.displayName())
                .setValue(costCodeSelection.percentage.toFloat())
                .setDataIndex(dataIndex)
                .setExpanded(rowState.selectedSplitItem == dataIndex)
                .setLabelFormatter {
                    setCostCodeSliderIndex(viewModel, it as Int)
                }
                .setValueFormatter { progress ->
                    setCostCodeSplitPercent(viewModel, costCodeSelection, progress as Float)
                }
                .also { add(it) }
        }

        // Shows costCodeTotal and uses the same "total_percent" id as the project step's total
        // row.
        PercentageTotalItemModel2()
            .id("total_percent")
            .setTotalPercentage(rowState.costCodeTotal)
            .setOnAction { showCostCodesTotalAlert(activity) }
            .also { add(it) }

        // Same split as the project reset row: the dialog leads to undoSplit, and onConfirm calls
        // redoSplit directly.
        ResetPercentageButtonItemModel().id("reset_percentage_cost_codes_split")
            .setOnReset {
                showCostCodesResetAlert(activity, viewModel)
            }
            .setOnConfirm { clearCostCodesSplit(viewModel) }
            .also { add(it) }
    }
}

private fun setCostCodeSliderIndex(viewModel: AutoclockSuggestionsViewModel, index: Int) {
    viewModel.setSuggestionIndex(index)
}

/**
 * Passes the whole cost code selection and the slider progress to selectCostCode.
 */
private fun setCostCodeSplitPercent(
    viewModel: AutoclockSuggestionsViewModel,
    costCodeSelection: ObroNixSuggestionSelections.SelectedCostCode,
    progress: Float
) {
    viewModel.selectCostCode(costCodeSelection, progress)
}

/**
 * Same finishing guard and single OK button as the project total alert.
 */
private fun showCostCodesTotalAlert(activity: Activity) {
    if(activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.total_100_percent)
        setMessage(R.string.please_adjust_percentage_to_a_total_of_100)
        setNegativeAction(R.string.ok)
    }.create()
    resetDialog.show()
    activity.showDialog(null, resetDialog, null)
}

/**
 * Differs from the project reset dialog only in its title and message strings; Confirm still ends
 * in undoSplit.
 */
private fun showCostCodesResetAlert(
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel
) {
    if(activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.reset_cost_code_hours_title)
        setMessage(R.string.reset_hours_message)
        setPositiveAction(R.string.button_label_confirm) {
            confirmCostCodesReset(viewModel)
        }
        setNegativeAction(R.string.button_label_cancel)
    }.create()
    resetDialog.show()
    activity.showDialog(null, resetDialog, null)}

/**
 * Same redoSplit call as clearProjectSplit.
 */
private fun clearCostCodesSplit(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.redoSplit()
}
