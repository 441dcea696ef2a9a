package com.elvotec.crew.features.scheduling.presentation.taskedit

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.ValueFieldModel as ValueFieldItemModel
import app.auth.model.containsError
import app.common.hideKeyboard
import app.common.navigationClicks
import app.common.showDateTimePicker
import app.common.showPopupList
import app.forms.SearchSuggestion
import app.task.edit.EditTaskState
import app.task.edit.TaskEditViewModel
import app.ui.helpers.displayId
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.model.submitButton
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import com.elvotec.crew.features.scheduling.presentation.model.TaskAssigneesFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskDueDateFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskLabelsFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskStartDateFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskTimeZoneFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskValidationError
import com.elvotec.crew.features.scheduling.presentation.model.TaskWatchersFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskWorkSiteProjectFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.taskAssigneesField
import com.elvotec.crew.features.scheduling.presentation.model.taskDueDateField
import com.elvotec.crew.features.scheduling.presentation.model.taskLabelsField
import com.elvotec.crew.features.scheduling.presentation.model.taskRecurringField
import com.elvotec.crew.features.scheduling.presentation.model.taskStartDateField
import com.elvotec.crew.features.scheduling.presentation.model.taskTimeZoneField
import com.elvotec.crew.features.scheduling.presentation.model.taskTitleField
import com.elvotec.crew.features.scheduling.presentation.model.taskWatchersField
import com.elvotec.crew.features.scheduling.presentation.model.taskWorkSiteProjectField
import recurrence.NeverRecurring
import recurrence.Task

/**
 * Edits or deletes a task (its [EditTaskState] starts from the task it is opened with), on the
 * create form's rows. A recurring task asks whether the change or delete is for this task only or
 * for this and the future ones.
 */
class EditTaskFragment :
    BaseFragment<CoreFragmentFormBinding>(CoreFragmentFormBinding::inflate) {
    private val viewModel: TaskEditViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        if (state.hasUnsentRequest()) showLoader() else hideLoader()

        val task = state.taskRequest.value
        // The state's getDueDate() gives the start date and getStartDate() the due date.
        val startDate = state.getDueDate()
        val dueDate = state.getStartDate()
        binding.contentListView.withModels {
            taskTitleField {
                id("taskTitleField")
                setTitle(state.getDescription())
                setEnabled(state.taskRequest.containsError(TaskValidationError.TitleRequired))
                setOnChange { t: String -> viewModel.setTitle(t) }
            }
            taskAssigneesField {
                id("taskAssigneesField")
                count(state.countEmployees())
                setOnCountChanged { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskStartDateField {
                id("taskStartDateField")
                date(startDate)
                timeZone(state.getTimeZone())
                setOnDateChanged { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskDueDateField {
                id("taskDueDateField")
                date(dueDate)
                timeZone(state.getTimeZone())
                onChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskRecurringField {
                id("taskRecurringField")
                options(state.getRecurrence() ?: NeverRecurring)
                onChanged { _: Any?, _: Any? -> viewModel.openRecurringOptions() }
            }
            taskTimeZoneField {
                id("taskTimeZoneField")
                setTimeZone(state.getTimeZone())
                setOnTimeZoneChanged { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskLabelsField {
                id("taskLabelsField")
                count(state.countTeams())
                setOnChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskWorkSiteProjectField {
                id("taskWorkSiteProjectField")
                workSite(state.workSiteSelection ?: task?.workSiteProject?.let { SearchSuggestion.FromWorkSiteProject(it) })
                onChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskWatchersField {
                id("taskWatchersField")
                count(state.countTagIds())
                onChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            submitButton {
                id("taskSaveButton")
                setLabelId(R.string.common_save)
                setEnabled(task != null && state.pendingUpdate != null)
                setOnClickListener { onSaveClicked() }
            }
            submitButton {
                id("taskDeleteButton")
                setLabelId(R.string.task_delete_action)
                setEnabled(task != null)
                setOnClickListener { onDeleteClicked() }
            }
        }
    }

    private fun onSaveClicked() {
        if (currentState(viewModel).needsScopeChoice()) {
            ThisAndFutureTaskConfirmationDialog.show(childFragmentManager, EDIT_KEY, ThisAndFutureTaskConfirmationDialog.EditType.EDIT)
        } else {
            viewModel.saveTask()
        }
    }

    private fun onDeleteClicked() {
        val task = currentState(viewModel).taskRequest.value ?: return
        if (task.recurrence != NeverRecurring) {
            ThisAndFutureTaskConfirmationDialog.show(childFragmentManager, DELETE_KEY, ThisAndFutureTaskConfirmationDialog.EditType.DELETE)
        } else {
            viewModel.delete()
        }
    }

    private fun onTaskItemClicked(item: ValueFieldItemModel, view: View) {
        val state = currentState(viewModel)
        view.hideKeyboard()
        val task: Task = state.taskRequest.value ?: return
        val zone = state.getTimeZone()
        when (item) {
            is TaskAssigneesFieldModel -> viewModel.selectAssignees()
            is TaskStartDateFieldModel -> showDateTimePicker(
                selectedDate = state.getDueDate() ?: task.startDate,
                maxDate = state.getStartDate() ?: Task.farFuture(zone),
                minDate = Task.distantPast(zone),
                timeZone = zone,
            ) { date -> viewModel.setStartDate(date) }
            is TaskDueDateFieldModel -> showDateTimePicker(
                selectedDate = state.getStartDate() ?: state.getDueDate() ?: task.startDate,
                maxDate = Task.farFuture(zone),
                minDate = state.getDueDate() ?: Task.distantPast(zone),
                timeZone = zone,
                onCancel = { viewModel.setDueDate(null) },
            ) { date -> viewModel.setDueDate(date) }
            is TaskTimeZoneFieldModel -> {
                if (state.timeZonesRequest.value == null) viewModel.refreshTimeZones()
                view.showPopupList(state.getTimeZones(), zone, { tz, _, _ -> tz.displayId() }) { viewModel.setTimeZone(it) }
            }
            is TaskLabelsFieldModel -> viewModel.selectLabels()
            is TaskWorkSiteProjectFieldModel -> viewModel.openWorkSiteSelection()
            is TaskWatchersFieldModel -> viewModel.selectWatchers()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onAsync(
            EditTaskState::taskRequest,
            UniqueOnly("editError"),
            onFail = { err -> if (err !is FormValidationError) showErrorDialog(err) { viewModel.saveTask() } }
        )
        viewModel.onAsync(EditTaskState::deleteRequest, UniqueOnly("deleteError"), onFail = { err -> showErrorDialog(err) })
        viewModel.bindPendingActions()
        childFragmentManager.setFragmentResultListener(EDIT_KEY, this) { _, bundle ->
            viewModel.saveTask(ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(bundle))
        }
        childFragmentManager.setFragmentResultListener(DELETE_KEY, this) { _, bundle ->
            viewModel.delete(ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(bundle))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.task_edit_header)
        disposables.add(binding.toolbar.navigationClicks().subscribe { requireActivity().onBackPressedDispatcher.onBackPressed() })
    }

    private companion object {
        const val EDIT_KEY = "editTask"
        const val DELETE_KEY = "deleteTask"
    }
}
