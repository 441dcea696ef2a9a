/*
 * Shows one field for the current bulk task action, submits it, and lists the failures afterwards.
 * Each BulkActionsViewModel state change reaches renderContent through invalidate. It shows either
 * the field with a submit button or a failure summary. Editors (date picker, employee or label
 * selection) open through handleState, either automatically after resume while the state is still
 * in its initial display, or when the shown field reports a change. A failed submit shows an error
 * dialog whose retry submits again, and back press and toolbar navigation both reset the
 * view-model state.
 */
package com.elvotec.crew.features.scheduling.presentation.bulkactions

import android.os.Bundle
import android.view.View
import app.bulkstatus.addBulkFailureSection
import app.common.clicks
import app.common.navigationClicks
import app.common.removeEdgeSpacing
import app.common.showDateTimePicker
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.ValueFieldModel
import app.reports.di.BulkActionsViewModel
import app.reports.di.TaskBulkActionsState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingFragmentTaskBulkActionsBinding
import com.elvotec.crew.features.scheduling.presentation.model.TaskAssigneesFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode
import com.elvotec.crew.features.scheduling.presentation.model.TaskDueDateFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskLabelsFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskStartDateFieldModel
import recurrence.Task

class TaskBulkActionsFragment :
    BaseFragment<SchedulingFragmentTaskBulkActionsBinding>(SchedulingFragmentTaskBulkActionsBinding::inflate) {

    /**
     * Scoped to this fragment, so the state lives as long as the fragment does.
     */
    private val viewModel: BulkActionsViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly keys this subscription so a given failure value opens the dialog once, not
        // again each time the lifecycle restarts; the dialog's retry calls onSubmitBulk again.
        viewModel.onAsync(
            TaskBulkActionsState::bulkRequest,
            UniqueOnly("bulkRequestError"),
            { showErrorDialog(it) { viewModel.onSubmitBulk() } }
        )
        setBackPressHandler(viewModel::resetState)
        // Called in onCreate, so it runs once per fragment instance rather than on each view
        // re-creation.
        viewModel.bindPendingActions()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but handleState acts only while the state is still on its
        // initial display. It runs once the transaction that resumed the form is done: its editor's
        // push (made from the view model's thread) is dropped while the form's own push is in flight.
        view?.post { observeBulkState() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once from a state snapshot when the view is created, not on every state change;
        // renderContent may later replace the content name with the summary name.
        withState(viewModel, ::renderToolbar)
        disposables.add(binding.toolbar.navigationClicks().subscribe { viewModel.resetState() })
        disposables.add(binding.submitButton.clicks().subscribe { viewModel.onSubmitBulk() })
    }

    /**
     * Mavericks calls invalidate after state changes, so the whole content is rebuilt from the
     * latest state each time.
     */
    override fun invalidate() = withState(viewModel, ::renderContent)

    private fun onTaskItemClicked(model: ValueFieldModel, view: View) {
        // Opens the editor that matches the current bulk action type
        observeBulkState(isListenRequest = false)
    }

    /**
     * The default true is the resume path; field callbacks pass false to skip the initial-display
     * gate.
     */
    private fun observeBulkState(isListenRequest: Boolean = true) {
        withState(viewModel) { state -> handleState(state, isListenRequest) }
    }

    private fun handleState(state: TaskBulkActionsState, isListenRequest: Boolean) {
        if (isListenRequest) {
            // Only the initial display opens the editor automatically
            if (!state.isInitialDisplay) return
            // On the automatic path the selection is cleared before the editor opens.
            viewModel.onClearSelection()
        }
        // Status has no editor; its screen is only the failure list or nothing.
        when (val type = state.mode.type) {
            is TaskBulkActionMode.BulkActionType.Status -> Unit
            is TaskBulkActionMode.BulkActionType.Assignees -> viewModel.onPerformEmployeeAction()
            is TaskBulkActionMode.BulkActionType.DueDate -> showDateTimePicker(
                minDate = Task.distantPast(type.timeZone),
                maxDate = Task.farFuture(type.timeZone),
                selectedDate = type.date ?: Task.startOfToday(type.timeZone),
                timeZone = type.timeZone,
                onCancel = { clearDueDate() },
                onDateSelected = { viewModel.onStartDateChanged(it) }
            )
            is TaskBulkActionMode.BulkActionType.StartDate -> showDateTimePicker(
                minDate = Task.distantPast(type.timeZone),
                maxDate = Task.farFuture(type.timeZone),
                selectedDate = type.date ?: Task.startOfToday(type.timeZone),
                timeZone = type.timeZone,
                onDateSelected = { viewModel.onEndDateChanged(it) }
            )
            is TaskBulkActionMode.BulkActionType.Labels -> viewModel.onApplyTaskSelection()
        }
    }

    private fun clearDueDate() {
        // Passes null to the same setter the due-date picker uses for a chosen date.
        viewModel.onStartDateChanged(null)
    }

    private fun renderContent(state: TaskBulkActionsState) {
        val request = state.bulkRequest
        val type = state.mode.type
        // Failures from a successful request take priority, then Status mode's failStatuses, else
        // none. For example, Status mode with two failStatuses and no finished request goes
        // straight to the failure summary.
        val failures = when {
            request is SuccessResult -> request.value.getFailures()
            type is TaskBulkActionMode.BulkActionType.Status -> type.failStatuses
            else -> emptyList()
        }

        // The loader shows only while the request is loading and is hidden in every other state.
        if (request is LoadingState) showLoader(R.string.system_submitting) else hideLoader()

        if (failures.isEmpty()) {
            binding.submitButton.visibility = View.VISIBLE
            // Assignees needs at least one id and StartDate needs a date; DueDate, Status and
            // Labels are always enabled, so DueDate can be submitted with no date.
            binding.submitButton.isEnabled = when (type) {
                is TaskBulkActionMode.BulkActionType.DueDate -> true
                is TaskBulkActionMode.BulkActionType.Assignees -> type.ids.isNotEmpty()
                is TaskBulkActionMode.BulkActionType.StartDate -> type.date != null
                is TaskBulkActionMode.BulkActionType.Status -> true
                is TaskBulkActionMode.BulkActionType.Labels -> true
            }
            // Each mode adds at most one field with a fixed id, and every field's callback goes to
            // onTaskItemClicked to reopen the editor.
            binding.contentListView.withModels {
                when (type) {
                    is TaskBulkActionMode.BulkActionType.DueDate -> add(TaskDueDateFieldModel().apply {
                        id("taskDueDateField")
                        date(type.date)
                        timeZone(type.timeZone)
                        onChange(this@TaskBulkActionsFragment::onTaskItemClicked)
                    })
                    is TaskBulkActionMode.BulkActionType.Labels -> add(TaskLabelsFieldModel().apply {
                        id("taskLabelsField")
                        count(type.ids.size)
                        setOnChange(this@TaskBulkActionsFragment::onTaskItemClicked)
                    })
                    is TaskBulkActionMode.BulkActionType.Assignees -> add(TaskAssigneesFieldModel().apply {
                        id("taskAssigneesField")
                        count(type.ids.size)
                        setOnCountChanged(this@TaskBulkActionsFragment::onTaskItemClicked)
                    })
                    is TaskBulkActionMode.BulkActionType.StartDate -> add(TaskStartDateFieldModel().apply {
                        id("taskStartDateField")
                        date(type.date)
                        timeZone(type.timeZone)
                        setOnDateChanged(this@TaskBulkActionsFragment::onTaskItemClicked)
                    })
                    is TaskBulkActionMode.BulkActionType.Status -> Unit
                }
            }
        } else {
            // The submit button is hidden in the summary, so no resubmission is offered from it.
            binding.submitButton.visibility = View.GONE
            binding.contentListView.removeEdgeSpacing()
            // filterIsInstance keeps only the Fail entries of the failure list.
            binding.contentListView.withModels { addBulkFailureSection(R.string.bulkAction_failureTasks, failures.filterIsInstance<app.bulkaction.BulkActionResult.BulkActionStatus.Fail>()) }
            // For example, a type named "Labels" gives the content name "LabelsSummary".
            setContentName("${state.mode.type.name}Summary")
        }
    }

    private fun renderToolbar(state: TaskBulkActionsState) {
        binding.toolbar.setTitle(state.mode.type.titleResId)
        setContentName(state.mode.type.name)
    }
}
