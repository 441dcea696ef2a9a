/*
 * Builds a task-creation form as an Epoxy list driven by an MvRx view model. Each invalidate reads
 * the current state and rebuilds every field model, and field clicks route through
 * onTaskItemClicked to view-model navigation calls or to date and time-zone pickers. Saving goes
 * through onSubmitClicked, which sets a one-shot flag so the next rebuild scrolls to the first
 * field named in a FormValidationError. Adding a checklist item sets a similar flag to scroll to
 * the bottom. Failures other than validation errors open a retry dialog registered in onCreate,
 * and back presses ask before discarding unsaved content.
 */
package com.elvotec.crew.features.scheduling.presentation.taskcreate

import android.os.Bundle
import android.view.View
import checklist.addChecklistItems
import checklist.showDescriptionDialog as promptForItem
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.StatefulModel as Async
import app.auth.model.FailResult as Fail
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.ValueFieldModel as ValueFieldItemModel
import com.elvotec.core.presentation.model.addNewItem as addItem
import app.auth.model.containsError
import com.elvotec.core.presentation.model.submitButton
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import com.elvotec.crew.features.scheduling.presentation.model.ChecklistItem
import com.elvotec.crew.features.scheduling.presentation.model.TaskAssigneesFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskDueDateFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskLabelsFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskNoteFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskStartDateFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskTimeZoneFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskValidationError
import com.elvotec.crew.features.scheduling.presentation.model.TaskWatchersFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskWorkSiteProjectFieldModel
import com.elvotec.crew.features.scheduling.presentation.model.taskAssigneesField
import com.elvotec.crew.features.scheduling.presentation.model.taskDueDateField
import com.elvotec.crew.features.scheduling.presentation.model.taskLabelsField
import com.elvotec.crew.features.scheduling.presentation.model.taskNoteField
import com.elvotec.crew.features.scheduling.presentation.model.taskNotificationField
import com.elvotec.crew.features.scheduling.presentation.model.taskRecurringField
import com.elvotec.crew.features.scheduling.presentation.model.taskSectionHeader
import com.elvotec.crew.features.scheduling.presentation.model.taskStartDateField
import com.elvotec.crew.features.scheduling.presentation.model.taskTimeZoneField
import com.elvotec.crew.features.scheduling.presentation.model.taskTitleField
import com.elvotec.crew.features.scheduling.presentation.model.taskWatchersField
import com.elvotec.crew.features.scheduling.presentation.model.taskWorkSiteProjectField
import app.common.bindScrollToBottom
import common.bindDialogToLifecycle as dismissOnDestroy
import app.common.hideKeyboard
import app.common.logDialogError as logError
import app.common.navigationClicks
import app.common.onModelBuilt
import app.common.showDateTimePicker
import app.common.showPopupList
import app.dialog2.ConfirmDialogBuilder
import app.ui.helpers.displayId
import viewbinding.SwipeDeleteCallback
import app.createtask.CreateTaskState
import viewmodel.fragmentArgs
import app.createtask.TaskEditViewModel as CreateTaskViewModel

class CreateTaskFragment :
    BaseFragment<CoreFragmentFormBinding>(CoreFragmentFormBinding::inflate) {
    /**
     * Scoped to this fragment, and read synchronously through withState and currentState wherever
     * a handler needs the latest content.
     */
    private val viewModel: CreateTaskViewModel by fragmentViewModel()

    /**
     * One-shot flag set just before save; the next model build clears it and scrolls to the
     * position from findErrorIndex, if there is one.
     */
    private var scrollToFirstError: Boolean = false
    /**
     * One-shot flag set when a checklist item is entered; the next model build clears it and
     * scrolls to the last adapter row.
     */
    private var scrollToBottom: Boolean = false

    /**
     * MvRx calls this on every state change, so the loader shows only while createRequest is
     * Loading and hides on any other value.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.createRequest is Loading) {
            showLoader()
        } else {
            hideLoader()
        }

        // Snapshot of the form content that every field model below reads from.
        val b = state.content
        binding.contentListView.withModels {
            taskTitleField {
                id("taskTitleField")
                setTitle(b.title)
                setEnabled(state.createRequest.containsError(TaskValidationError.TitleRequired))
                // Each edit pushes the text into the view model, which changes state and triggers
                // another invalidate.
                setOnChange { t: String ->
                    viewModel.setTitle(t)
                }
            }
            taskAssigneesField {
                id("taskAssigneesField")
                // Only the number of selected assignees is shown here; picking them happens after
                // the click reaches onTaskItemClicked.
                count(b.assigneeIds.size)
                setOnCountChanged { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskStartDateField {
                id("taskStartDateField")
                // The start date is rendered in the task's own time zone, as is the due date
                // below.
                date(b.startDate)
                timeZone(b.timeZone)
                enabled(true)
                setOnDateChanged { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskDueDateField {
                id("taskDueDateField")
                date(b.dueDate)
                timeZone(b.timeZone)
                onChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskRecurringField {
                id("taskRecurringField")
                options(state.content.recurringRule)
                // Both callback arguments are ignored; any change goes straight to the view model.
                onChanged { _: Any?, _: Any? -> viewModel.openShiftDetails() }
            }
            taskTimeZoneField {
                id("taskTimeZoneField")
                setTimeZone(b.timeZone)
                setOnTimeZoneChanged { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskLabelsField {
                id("taskLabelsField")
                count(b.labelIds.size)
                setOnChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskWorkSiteProjectField {
                id("taskWorkSiteProjectField")
                workSite(b.workSiteSelection)
                onChange { workSiteSelection: ValueFieldItemModel, view: View -> onTaskItemClicked(workSiteSelection, view) }
                // Removing the work-site selection calls clearError on the view model.
                onRemove { viewModel.clearError() }
            }
            taskNoteField {
                id("taskNoteField")
                summary(b.note)
                setOnValueClick { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            taskWatchersField {
                id("taskWatchersField")
                count(b.watcherIds.size)
                onChange { m: ValueFieldItemModel, v: View -> onTaskItemClicked(m, v) }
            }
            // Checklist rows come from a shared helper; with onEditClick null, only status toggles
            // reach the view model.
            addChecklistItems(
                b.timeZone,
                b.checkListItems,
                onUpdateStatus = { item, status ->
                    viewModel.updateItemStatus(item, status)
                },
                onEditClick = null
            )
            addItem {
                id("checkListAddItem")
                buttonTextRes(R.string.checklist_item_add)
                // The help text depends on whether the checklist is empty, so it switches after
                // the first item is added.
                helpTextRes(
                    if (b.checkListItems.isEmpty()) R.string.task_checklist_create_help
                    else R.string.task_checklist_edit_help
                )
                onClick {
                    onAddCheckListItem()
                }
            }
            taskSectionHeader {
                id("taskNotificationHeader")
                titleRes(R.string.task_notification_header)
            }
            taskNotificationField {
                id("taskNotificationField")
                setChecked3(b.notifyOnCreate)
                // Checkbox toggles are passed to setBillable.
                setOnCheckedChange { checked: Boolean -> viewModel.setBillable(checked) }
                setLabelProvider { onNotificationTooltipClicked() }
            }
            submitButton {
                id("taskSubmitButton")
                setLabelId(R.string.task_create_action)
                setEnabled(true)
                setOnClickListener {
                    onSubmitClicked()
                }
            }
            // Both flags are cleared before scrolling so later rebuilds do not scroll again. With
            // scrollToBottom, pos is Int.MAX_VALUE and gets clamped to itemCount minus 1, so 15
            // rows give 14. With only the error flag, a TitleRequired failure gives 0, and no
            // recognised error gives null, which skips scrolling.
            if (scrollToBottom || scrollToFirstError) {
                val pos = if (scrollToBottom) Int.MAX_VALUE else state.createRequest.findErrorIndex()
                scrollToBottom = false
                scrollToFirstError = false
                if (pos != null) {
                    // Deferred until the models are applied so the adapter's itemCount reflects
                    // the list just built.
                    onModelBuilt {
                        binding.contentListView.scrollToPosition(pos.coerceAtMost((binding.contentListView.adapter?.itemCount ?: 0) - 1))
                    }
                }
            }
        }
    }

    /**
     * The flag is set before updateDescription so the rebuild that this state change triggers is
     * the one that scrolls to the new row.
     */
    private fun onAddCheckListItem() {
        promptForItem { text ->
            scrollToBottom = true
            viewModel.updateDescription(text.toString())
        }
    }

    /**
     * A confirmation dialog appears only when content has unsaved data and differs from the
     * fragment arguments; otherwise the state is reset immediately. Before any dialog is shown,
     * the activity must be attached, the view must exist and the activity must not be finishing,
     * and each failed check is only logged.
     */
    private fun onBackPressed() {
        val content = currentState(viewModel).content
        if (content.hasUnsavedContent() && content != fragmentArgs(this)) {
            val hostActivity = activity
            if (hostActivity == null) {
                logError("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws when the fragment has no view, so runCatching turns
                // that case into null for the check below.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logError("Calling showAlert when fragment has no view")
                } else if (hostActivity.isFinishing) {
                    logError("Calling showAlert when activity is finishing")
                } else {
                    val dialog = ConfirmDialogBuilder(hostActivity).apply {
                        setTitle(R.string.create_task_cancellation_title)
                        setMessage(R.string.create_task_cancellation_message)
                        setNegativeAction(R.string.cancel_label)
                        setPositiveAction(R.string.discard_label) {
                            // Only the positive (discard) action resets the state; the negative
                            // action just closes the dialog.
                            viewModel.resetState()
                        }
                    }.create()
                    dialog.show()
                    // Ties the dialog to the activity and view lifecycle so it is dismissed on
                    // destroy rather than outliving the view.
                    dismissOnDestroy(hostActivity, lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.resetState()
        }
    }

    /**
     * Uses the same three guards as the back-press dialog, but shows a message-only dialog with a
     * single negative button.
     */
    private fun onNotificationTooltipClicked() {
        val hostActivity = activity
        if (hostActivity == null) {
            logError("Calling showAlert on fragment not attached to activity")
        } else {
            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
            if (lifecycleOwner == null) {
                logError("Calling showAlert when fragment has no view")
            } else if (hostActivity.isFinishing) {
                logError("Calling showAlert when activity is finishing")
            } else {
                val dialog = ConfirmDialogBuilder(hostActivity).apply {
                    setMessage(R.string.task_notification_tooltip)
                    setNegativeAction(R.string.help_label)
                }.create()
                dialog.show()
                dismissOnDestroy(hostActivity, lifecycleOwner, dialog, null)
            }
        }
    }

    /**
     * If the current request already failed with a known validation error, the list scrolls
     * straight to that field and nothing is saved. Otherwise the save runs and the error flag lets
     * the next rebuild scroll to any new error.
     */
    private fun onSubmitClicked() {
        val errIndex = currentState(viewModel).createRequest.findErrorIndex()
        if (errIndex != null) {
            binding.contentListView.scrollToPosition(errIndex)
            return
        }

        scrollToFirstError = true
        viewModel.save()
    }

    /**
     * The keyboard is hidden before any picker or navigation. Clicks do nothing at all while
     * currentEmployee is null.
     */
    private fun onTaskItemClicked(item: ValueFieldItemModel, view: View) {
        val state = currentState(viewModel)
        view.hideKeyboard()
        if (state.currentEmployee == null) return
        val b = state.content
        when (item) {
            is TaskAssigneesFieldModel -> {
                viewModel.navigateToAssignee()
            }
            is TaskStartDateFieldModel -> {
                // The start picker cannot go before defaultStartDate or past the current due date.
                showDateTimePicker(
                    selectedDate = b.startDateOrDefault(),
                    maxDate = b.dueDateOrDefault(),
                    minDate = b.defaultStartDate(),
                    timeZone = b.timeZone
                ) { date ->
                    viewModel.startDate(date)
                }
            }
            is TaskDueDateFieldModel -> {
                // The due picker cannot go before the start date; cancelling it clears the due
                // date by passing null.
                showDateTimePicker(
                    selectedDate = b.effectiveDueDate(),
                    maxDate = b.defaultDueDate(),
                    minDate = b.startDateOrFallback(),
                    timeZone = b.timeZone,
                    onCancel = { viewModel.setDate(null) }
                ) { date ->
                    viewModel.setDate(date)
                }
            }
            is TaskTimeZoneFieldModel -> {
                // A refresh is requested when time zones have not loaded successfully, but the
                // popup still opens with whatever list state.employees holds at this moment.
                if (state.timeZonesRequest !is Success) {
                    viewModel.refreshState()
                }

                view.showPopupList(
                    state.employees as List<java.util.TimeZone>,
                    b.timeZone,
                    { tz, _, _ -> tz.displayId() }
                ) { zone ->
                    viewModel.setTimeZone(zone)
                }
            }
            is TaskLabelsFieldModel -> viewModel.openAssignmentSchedule()
            is TaskWorkSiteProjectFieldModel ->
                viewModel.notifyAssignment()
            is TaskNoteFieldModel ->
                viewModel.openNotes()
            is TaskWatchersFieldModel ->
                viewModel.openAssigneeDetails()
        }
    }

    // Position of the first field with a validation error, if any
    private fun Async<*>.findErrorIndex(): Int? {
        // Only a Fail whose error is a FormValidationError yields a position. TitleRequired is
        // checked first, so a result that has both title and start-date errors returns 0.
        if (this !is Fail) return null
        val err = error
        if (err !is FormValidationError) return null
        return when {
            err.results.contains(TaskValidationError.TitleRequired) -> 0
            err.results.contains(TaskValidationError.StartDateRequired) -> 1
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with the id "createError" keeps an already delivered failure from being
        // replayed when the subscription is set up again. Validation errors are skipped here
        // because submit and rebuild scroll to the field instead, and the retry action calls save
        // again.
        viewModel.onAsync(
            CreateTaskState::createRequest,
            UniqueOnly("createError"),
            onFail = { err ->
                if (err !is FormValidationError) {
                    showErrorDialog(err) {
                        viewModel.save()
                    }
                }
            }
        )
        viewModel.bindPendingActions()

        // The system back press goes through the same unsaved-content check as the toolbar
        // navigation icon.
        setBackPressHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.task_create_header)

        val contentListView = binding.contentListView
        // onSwipeCheck always returns true, so every checklist row can be swiped; a completed
        // swipe removes that row's item through the view model.
        val swipeCallback = SwipeDeleteCallback(
            context = contentListView.context,
            onSwipeCheck = { _ -> true },
            onDeleteItem = { m: ChecklistItem -> viewModel.removeItem(m.item) }
        )
        // Swiping is limited to ChecklistItem models and works in both directions; other form rows
        // are not swipeable.
        EpoxyTouchHelper.initSwiping(contentListView)
            .leftAndRight()
            .withTarget(ChecklistItem::class.java)
            .andCallbacks(swipeCallback)

        // Toolbar navigation clicks take the same path as back presses; the subscription is kept
        // in disposables with the scroll binding below.
        disposables.add(binding.toolbar.navigationClicks()
            .subscribe { onBackPressed() })
        disposables.add(binding.contentListView.bindScrollToBottom())
    }
}
