package app.ui.split

import android.app.Activity
import android.content.Context
import app.auth.model.CheckBoxTextFieldItemModel
import app.auth.model.SearchBarFieldItemModel
import app.common.CommonDialogs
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
    // Builds the project selection step: a header, a search bar, then one checkbox per project in
    // matchingProjects. With no matches, only the header and search bar are added.
    modelCollector.apply {

        // A null suggestion group or work site fills the placeholder with an empty string.
        HeaderTextItemModel_().id("projects_split_step_header")
            .text(
                activity.getString(
                    R.string.use_your_geofence_projects,
                    rowState.suggestionGroup?.workSite?.name ?: ""
                )
            )
                .also { add(it) }

        SearchBarFieldItemModel(R.string.search_for_projects)
            .id("search_bar_project_selection")
            .query(rowState.projectQuery)
            .onChange { query ->
                setProjectSearchText(viewModel, query);
            }
            .also { add(it) }

        // Checked state is read from rowState on every build. The listener goes through the view
        // model, and the checkbox value itself is not passed on.
        rowState.matchingProjects.forEach { project ->
            CheckBoxTextFieldItemModel()
                .id("Unit" + project.projectInfo.id)
                .text(project.projectInfo.name)
                .checked(rowState.containsProject(projectInfo = project.projectInfo))
                .valueChangeListener { value ->
                    toggleProjectSelection(viewModel, project, value)
                }
                .also { add(it) }
        }
    }
}

private fun setProjectSearchText(viewModel: AutoclockSuggestionsViewModel, query: String) {
    viewModel.searchProjects(query)
}

/**
 * value is not used; only the project is passed to toggleProject.
 */
private fun toggleProjectSelection(
    viewModel: AutoclockSuggestionsViewModel,
    projectInfo: ProjectInfoSuggestion,
    value: Boolean
) {
    viewModel.toggleProject(projectInfo)
}

fun addProjectSplitSection(
    modelCollector: ModelCollector,
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    modelCollector.apply {
        HeaderTextItemModel_().id("project_split_step_header")
            .text(
                activity.getString(R.string.adjust_your_project_work_order_percentage)
            )
            .also { add(it) }

        WorkOrderPercentageHeaderTitleModel_().id("project_split_step_work_order_header")
            .also { add(it) }

        // Slider ids are keyed by project id, so a row keeps its identity when the list changes.
        // dataIndex is the row's position, and only the row equal to selectedSplitItem is
        // expanded.
        rowState.selectionRows.forEachIndexed { dataIndex, projectSelection ->

            PercentageSliderItemModel_().id("project_split_slider_${projectSelection.projectInfo.projectInfo.id}")
                .label(projectSelection.projectInfo.projectInfo.name)
                .value(projectSelection.percentage)
                .dataIndex(dataIndex)
                .isExpanded(rowState.selectedSplitItem == dataIndex)
                .formatLabel {
                    // The index handed to formatLabel becomes the view model's suggestion index.
                    setProjectSliderIndex(viewModel, it)
                }
                .valueFormatter { progress ->
                    setProjectSplitPercent(viewModel, projectSelection, progress)
                }
                .also { add(it) }
        }

        PercentageTotalItemModel_()
            .id("total_percent")
            .totalPercentage(rowState.projectTotal)
            .onAction {
                showSplitTotalAlert(activity)
            }
            .also { add(it) }

        // Reset asks for confirmation before undoSplit; clear calls redoSplit at once with no
        // dialog.
        ResetPercentageButtonItemModel_().id("reset_percentage_project_split")
            .onReset {    showProjectResetAlert(activity, viewModel)}
            .onClear { clearProjectSplit(viewModel) }
            .also { add(it) }
    }
}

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
 * A finishing activity cannot host a new dialog, so this only logs and returns.
 */
private fun showSplitTotalAlert(activity: Activity) {
    if(activity.isFinishing) {
        CommonDialogs.logDialogError("Calling showAlert when activity is finishing")
        return
    }
    // Informational only: the single OK button dismisses without changing any percentages.
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.total_100_percent)
        setMessage(R.string.please_adjust_percentage_to_a_total_of_100)
        setNegativeActionWithDefault(R.string.ok)
    }.create()
    resetDialog.show()
    CommonDialogs.showDialog(activity, null, resetDialog, null)
}

private fun showProjectResetAlert(
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel
) {
    if(activity.isFinishing) {
        CommonDialogs.logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.reset_hours_title)
        setMessage(R.string.project_reset_hours_message)
        // Only the confirm button resets; cancel leaves the split as it is.
        setPositiveAction(R.string.button_label_confirm) {
            confirmProjectReset(viewModel)
        }
        setNegativeActionWithDefault(R.string.button_label_cancel)
    }.create()
    resetDialog.show()
    CommonDialogs.showDialog(activity, null, resetDialog, null)
}

private fun confirmProjectReset(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.undoSplit()
}

/**
 * Project and cost code resets both go through the same undoSplit call.
 */
private fun confirmCostCodesReset(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.undoSplit()
}

private fun clearProjectSplit(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.redoSplit()
}

fun addCostCodeSelectionSection(
    modelCollector: ModelCollector,
    activity: Context,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    // currentProjectIndex must be a valid index into selectionRows. A null entry yields an empty
    // section.
    val showCostCode = rowState.selectionRows[rowState.currentProjectIndex]
    modelCollector.apply {
        if (showCostCode != null) {
            HeaderTextItemModel_().id("project_cost_code_selection")
                .text(
                    activity.getString(
                        R.string.select_cost_codes_for_the_project,
                        showCostCode.projectInfo.projectInfo.name
                    )
                )
                .also { add(it) }

            SearchBarFieldItemModel(R.string.search_for_projects)
                .id("search_Bar_cost_code_selection_${showCostCode.projectInfo.projectInfo.id}")
                .query(rowState.costCodeQuery)
                .onChange { query ->
                    setCostCodeSearchText(viewModel, query);
                }
                .also { add(it) }

            rowState.matchingCostCodes.forEach { matchingCostCode ->
                CheckBoxTextFieldItemModel()
                    .id("cost_code_selection_${showCostCode.projectInfo.projectInfo.id}_${matchingCostCode.id}")
                    .text(displayName(matchingCostCode))
                    .checked(
                        rowState.containsCostCode(matchingCostCode)
                    )
                    .valueChangeListener { value ->
                        toggleCostCodeSelection(viewModel, matchingCostCode, value)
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

fun addCostCodesSplitSection(
    modelCollector: ModelCollector,
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel,
    rowState: ClockObroNixSuggestionsState
) {
    modelCollector.apply {
        HeaderTextItemModel_().id("cost_codes_split_step_header")
            .text(
                activity.getString(R.string.adjust_your_cost_code_work_order_percentage)
            )
            .also { add(it) }

        WorkOrderPercentageHeaderTitleModel_().id("cost_codes_split_step_work_order_header")
            .also { add(it) }

        // Only the cost codes of the project at currentProjectIndex get sliders, and the index
        // must be valid here.
        val projectSelection = rowState.selectionRows[rowState.currentProjectIndex]

        // dataIndex here is the position within this project's selectedCostCodes. It is compared
        // with the same selectedSplitItem the project step uses.
        projectSelection.selectedCostCodes.forEachIndexed { dataIndex, costCodeSelection ->

            PercentageSliderItemModel_().id("cost_code_split_slider_${costCodeSelection.costCode.id}")
                .label(displayName(costCodeSelection.costCode))
                .value(costCodeSelection.percentage)
                .dataIndex(dataIndex)
                .isExpanded(rowState.selectedSplitItem == dataIndex)
                .formatLabel {
                    setCostCodeSliderIndex(viewModel, it)
                }
                .valueFormatter { progress ->
                    setCostCodeSplitPercent(viewModel, costCodeSelection, progress)
                }
                .also { add(it) }
        }

        // Tapping the total shows the 100% reminder; it does not adjust any values.
        PercentageTotalItemModel_()
            .id("total_percent")
            .totalPercentage(rowState.costCodeTotal)
            .onAction { showCostCodesTotalAlert(activity) }
            .also { add(it) }

        ResetPercentageButtonItemModel_().id("reset_percentage_cost_codes_split")
            .onReset {
                showCostCodesResetAlert(activity, viewModel)
            }
            .onClear { clearCostCodesSplit(viewModel) }
            .also { add(it) }
    }
}

private fun setCostCodeSliderIndex(viewModel: AutoclockSuggestionsViewModel, index: Int) {
    viewModel.setSuggestionIndex(index)
}

private fun setCostCodeSplitPercent(
    viewModel: AutoclockSuggestionsViewModel,
    costCodeSelection: ObroNixSuggestionSelections.SelectedCostCode,
    progress: Float
) {
    // Cost code percentages go through selectCostCode, while projects use setProjectHours.
    viewModel.selectCostCode(costCodeSelection, progress)
}

private fun showCostCodesTotalAlert(activity: Activity) {
    if(activity.isFinishing) {
        CommonDialogs.logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.total_100_percent)
        setMessage(R.string.please_adjust_percentage_to_a_total_of_100)
        setNegativeActionWithDefault(R.string.ok)
    }.create()
    resetDialog.show()
    CommonDialogs.showDialog(activity, null, resetDialog, null)
}

private fun showCostCodesResetAlert(
    activity: Activity,
    viewModel: AutoclockSuggestionsViewModel
) {
    if(activity.isFinishing) {
        CommonDialogs.logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val resetDialog = ConfirmDialogBuilder(activity).apply {
        setTitle(R.string.reset_cost_code_hours_title)
        setMessage(R.string.reset_hours_message)
        setPositiveAction(R.string.button_label_confirm) {
            confirmCostCodesReset(viewModel)
        }
        setNegativeActionWithDefault(R.string.button_label_cancel)
    }.create()
    resetDialog.show()
    CommonDialogs.showDialog(activity, null, resetDialog, null)}

private fun clearCostCodesSplit(viewModel: AutoclockSuggestionsViewModel) {
    viewModel.redoSplit()
}
