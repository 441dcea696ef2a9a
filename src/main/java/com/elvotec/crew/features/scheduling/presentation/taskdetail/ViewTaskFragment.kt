/*
 * Shows one task as a single scrolling list: a details row, the check list, notes and the activity
 * log, with a four-tab bar that scrolls the list to a section and also follows the scroll
 * position. invalidate passes each state to handleTaskUpdated, which builds the list through the
 * RefreshableListComponent registered in onViewCreated and records where the Notes and Activity
 * headers ended up. onCreate subscribes to the task, check list action and download requests and
 * reacts with dialogs and snackbars. Those handlers find their components in stateHolder. Tab taps
 * and scroll-driven tab updates share the ignoreTabSelect and pendingScroll flags so that neither
 * one sets off the other.
 */
package com.elvotec.crew.features.scheduling.presentation.taskdetail

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.model.AddNewItemModel as AddItemModel_
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.EmptyItemModel as Uninitialized
import checklist.bindChecklist
import checklist.showDescriptionDialog
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.component.SnappingLinearLayoutManager
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.domain.model.UpdateConflictError
import com.elvotec.crew.features.scheduling.presentation.model.CheckListItemModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskEmptyStateMessageModel as EmptyStateRowModel_
import com.elvotec.crew.features.scheduling.presentation.model.SectionHeaderModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskSectionHeaderModel as SectionHeaderModel_
import com.elvotec.crew.features.scheduling.presentation.model.TaskDetailsItemModel as TaskDetailsItemModel_
import com.elvotec.crew.features.scheduling.presentation.model.TaskActivityHeaderModel as TaskHeaderItemModel_
import com.elvotec.crew.features.scheduling.presentation.model.TaskLogItemModel as TaskLogItemModel_
import com.elvotec.crew.features.scheduling.presentation.model.TaskNoteItemModel as TaskNoteItemModel_
import com.elvotec.crew.features.scheduling.presentation.model.TaskTab
import com.elvotec.crew.features.scheduling.presentation.taskedit.ThisAndFutureTaskConfirmationDialog
import app.common.clicks
import app.common.formatDateTime
import app.common.logDialogError
import app.common.navigationClicks
import app.common.onModelBuilt
import app.common.showDialog
import app.common.showSnackBar
import com.elvotec.crew.databinding.SchedulingFragmentViewTaskBinding
import app.note.model.AttachmentState as AttachmentDownload
import app.note.model.Attachment as NoteAttachment
import app.ui.gallery.AlertPresenter
import app.ui.gallery.PhotoGalleryPresenter
import recurrence.CheckListChange
import recurrence.HistoryEntry
import viewbinding.SwipeDeleteCallback
import timber.log.Timber
import app.dialog2.ConfirmDialogBuilder
import app.dashboard.ViewTaskState
import app.dashboard.TaskDetailViewModel as ViewTaskViewModel

/**
 * Renders task state from the view model and sends user actions back to it, acting as the listener
 * for its own tab bar.
 */
class ViewTaskFragment :
    BaseFragment<SchedulingFragmentViewTaskBinding>(SchedulingFragmentViewTaskBinding::inflate),
    TabLayout.OnTabSelectedListener {
    /**
     * Scoped to this fragment; read through withState or currentState and observed with onEach.
     */
    private val viewModel: ViewTaskViewModel by fragmentViewModel()

    /**
     * True only while updateSelectedTab selects a tab itself, so onTabSelected returns early
     * instead of scrolling the list back.
     */
    private var ignoreTabSelect = false
    /**
     * Set for 250 ms after a tab tap starts a smooth scroll; updateSelectedTab does nothing
     * meanwhile, so the positions passed during that scroll cannot switch the tab.
     */
    private var pendingScroll = false
    /**
     * Reset in onViewCreated, so the first render for each new view schedules one tab sync after
     * its models are built.
     */
    private var tabsInitialized = false
    /**
     * Never reset, so the initial tab from state is selected at most once for this fragment
     * instance, even if the view is recreated.
     */
    private var initialTabSelected = false
    // list positions of the Notes and Activity section headers, refreshed after every model build
    private var notesTabIndex = 2
    /**
     * Fallback used until a build finds the Activity header; the details row is at 0 and the check
     * list starts at 1.
     */
    private var activityTabIndex = 3

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // With UniqueOnly, each distinct request value reaches the handler once, keyed by
        // "taskError", and is not handled again when the subscription restarts.
        super.onCreate(savedInstanceState)
        viewModel.onEach(ViewTaskState::taskRequest, UniqueOnly("taskError")) { taskRequest ->
            if (taskRequest is FailResult<*>) {
                // Read up front because it later decides what the snackbar's action does.
                val isReload = taskRequest.wasReloading
                // A task that cannot be found gets a dialog that cannot be dismissed; its only
                // action resets state.
                if (taskRequest.error == DataUnavailableError) {
                    val hostActivity = activity
                    if (hostActivity == null) {
                        logDialogError("Calling showAlert on fragment not attached to activity")
                    } else {
                        // viewLifecycleOwner throws when there is no view, so runCatching turns
                        // that case into null and a logged message instead of a crash.
                        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                        if (lifecycleOwner == null) {
                            logDialogError("Calling showAlert when fragment has no view")
                        } else if (hostActivity.isFinishing) {
                            logDialogError("Calling showAlert when activity is finishing")
                        } else {
                            val builder = ConfirmDialogBuilder(hostActivity).apply {
                                setTitle(2131953492)
                                setMessage(2131953491)
                                setCancelable(false)
                                setPositiveAction(2131952969, viewModel::resetState)
                            }
                            val dialog = builder.create()
                            dialog.show()
                            hostActivity.showDialog(lifecycleOwner, dialog, null)
                        }
                    }
                } else if (taskRequest.error == UpdateConflictError) {
                    // Looks up the list component by class. A missing entry, or one of another
                    // type, throws IllegalArgumentException. A strict registry rethrows it;
                    // otherwise it is logged under "ComponentRegistry" and becomes null, so the
                    // refresh is skipped. The same lookup recurs below for each component.
                    val registry = stateHolder
                    val componentClass = RefreshableListComponent::class
                    val listComponent = try {
                        registry.components[componentClass] as? RefreshableListComponent
                            ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    listComponent?.refresh()
                    // After the refresh is requested, a 4-second snackbar is anchored to the
                    // actions container so it appears above that bar.
                    showSnackBar(4000) { snackbar ->
                        snackbar.setText(2131953493)
                        snackbar.setAnchorView(binding.actionsContainer)
                    }
                } else if (taskRequest() != null) {
                    showSnackBar(5000) { snackbar ->
                        snackbar.setText(toErrorDetails(taskRequest.error).message)
                        snackbar.setAction(2131953303) {
                            // A failed reload is retried by refreshing the list; any other failure
                            // with data is retried by calling toggleTaskCompletion again.
                            if (isReload) {
                                val registry = stateHolder
                                val componentClass = RefreshableListComponent::class
                                val listComponent = try {
                                    registry.components[componentClass] as? RefreshableListComponent
                                        ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
                                } catch (e: Throwable) {
                                    if (registry.isStrict) throw e
                                    Timber.tag("ComponentRegistry").d(e)
                                    null
                                }
                                listComponent?.refresh()
                            } else {
                                viewModel.toggleTaskCompletion()
                            }
                        }
                        snackbar.setAnchorView(binding.actionsContainer)
                    }
                } else {
                    // With no task at all, an error dialog offers resetState as the positive
                    // action and fetchTask as the negative one.
                    showErrorDialog(taskRequest.error, onPositive = viewModel::resetState, onNegative = viewModel::fetchTask)
                }
            }
        }
        // Handles failures of check list edits; the request's value is the list of changes that
        // were sent.
        viewModel.onEach(ViewTaskState::checkListActionsRequest, UniqueOnly("checkListItemError")) { request ->
            val changes = request() as List<CheckListChange>?
            if (!changes.isNullOrEmpty()) {
                if (request is FailResult<*>) {
                    // a single failed add is offered again with its text
                    val addChange = if (changes.size == 1) {
                        changes.firstNotNullOfOrNull { it as? CheckListChange.Add }
                    } else {
                        null
                    }
                    if (addChange != null) {
                        // Resubmits through addDescriptionAction directly, without the
                        // recurring-task confirmation that confirmAddChecklistItem asks for.
                        showDescriptionDialog(addChange.description) { viewModel.addDescriptionAction(it.toString()) }
                    } else if (request.error == UpdateConflictError) {
                        val registry = stateHolder
                        val componentClass = RefreshableListComponent::class
                        val listComponent = try {
                            registry.components[componentClass] as? RefreshableListComponent
                                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
                        } catch (e: Throwable) {
                            if (registry.isStrict) throw e
                            Timber.tag("ComponentRegistry").d(e)
                            null
                        }
                        listComponent?.refresh()
                        showSnackBar(4000) { snackbar ->
                            snackbar.setText(2131953387)
                            snackbar.setAnchorView(binding.actionsContainer)
                        }
                    } else {
                        // Other errors show the error's message, with an action that calls
                        // retryCheckListUpdate.
                        showSnackBar(5000) { snackbar ->
                            snackbar.setText(toErrorDetails(request.error).message)
                            snackbar.setAction(2131953303) { viewModel.retryCheckListUpdate() }
                            snackbar.setAnchorView(binding.actionsContainer)
                        }
                    }
                }
            }
        }

        // Every value of the download request, whether loading, success or failure, is first
        // passed to the AlertPresenter.
        viewModel.onEach(ViewTaskState::downloadRequest, UniqueOnly("downloadRequest")) { downloadRequest ->
            val registry = stateHolder
            val componentClass = AlertPresenter::class
            val alertPresenter = try {
                registry.components[componentClass] as? AlertPresenter
                    ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Timber.tag("ComponentRegistry").d(e)
                null
            }
            alertPresenter?.handleRequest(downloadRequest)
            if (downloadRequest is SuccessResult<*>) {
                // A finished download is opened by the view model.
                viewModel.openDownloadedAttachment()
            } else if (downloadRequest is FailResult<*>) {
                // Retry is offered only when the failed request still holds its attachment; it
                // goes back through onAttachmentClicked, which shows the alert again and reselects
                // the attachment.
                val attachment = (downloadRequest() as AttachmentDownload?)?.attachment
                val retry: (() -> Unit)? = if (attachment != null) {
                    { onAttachmentClicked(attachment) }
                } else {
                    null
                }
                showErrorDialog(downloadRequest.error, onNegative = retry)
            }
        }
        viewModel.bindPendingActions()
        setTickCallback(viewModel::refresh)
        // The back press resets state, the same as the toolbar's navigation click.
        setBackPressHandler { viewModel.resetState() }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component lookups in this class find these three entries, so they exist only after
        // this point for the current view.
        stateHolder.apply {
            // Reaching the end of the list calls loadMoreActivity; pull-to-refresh calls
            // fetchTask.
            addComponent(RefreshableListComponent(binding.refreshableList, onLoadMore = { viewModel.loadMoreActivity() }, onRefresh = { viewModel.fetchTask() }))
            addComponent(PhotoGalleryPresenter(this@ViewTaskFragment))
            addComponent(AlertPresenter(this@ViewTaskFragment))
        }
        // updateSelectedTab needs a LinearLayoutManager to read the first visible position and
        // returns without change when the cast fails.
        binding.refreshableList.listView.layoutManager = SnappingLinearLayoutManager(requireContext())
        val listView = binding.refreshableList.listView
        // The first lambda decides whether a check list row may be swiped: neither the task nor
        // the check list may be loading, the current employee must be known, and the item must be
        // editable by that employee. The second lambda performs the delete.
        val swipeCallback = SwipeDeleteCallback(
            listView.context,
            { model: CheckListItemModel ->
                val state = currentState(viewModel)
                val employee = state.currentEmployee
                state.taskRequest !is LoadingState<*> && state.checkListRequest !is LoadingState<*> &&
                    employee != null && model.item.isEditableBy(employee)
            },
            { model: CheckListItemModel ->
                if (currentState(viewModel).isRecurring) {
                    childFragmentManager.setFragmentResultListener("deleteCheckListItem", this) { _, bundle ->
                        val updateType = ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(bundle)
                        viewModel.deleteCheckListItem(model.item, updateType)
                        childFragmentManager.clearFragmentResultListener("deleteCheckListItem")
                    }
                    ThisAndFutureTaskConfirmationDialog.show(
                        childFragmentManager,
                        "deleteCheckListItem",
                        ThisAndFutureTaskConfirmationDialog.EditType.EDIT,
                    )
                } else {
                    viewModel.deleteCheckListItem(model.item)
                }
            },
        )
        // Swiping works in both directions, and only on CheckListItemModel rows.
        EpoxyTouchHelper.initSwiping(listView).leftAndRight().withTarget(CheckListItemModel::class.java).andCallbacks(swipeCallback)
        binding.tabLayout.addOnTabSelectedListener(this)
        disposables.apply {
            add(binding.toolbar.navigationClicks().subscribe { viewModel.resetState() })
            add(binding.editButton.clicks().subscribe { viewModel.showTaskEdit() })
            add(binding.addNoteButton.clicks().subscribe { viewModel.editTaskNotes() })
            add(binding.copyButton.clicks().subscribe { onCopyClicked() })
            // Scroll state 0 is RecyclerView's idle state, so the tab is synced only once
            // scrolling stops.
            add(binding.refreshableList.listView.scrollStateChanges().filter { it == 0 }.subscribe { updateSelectedTab() })
        }
        tabsInitialized = false
    }
    /**
     * Maps a tab to a list position: Details to 0, Checklist to 1, Notes and Activity to the
     * header positions found in the last build. Any other index goes to the Activity header.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (ignoreTabSelect) return
        val listView = binding.refreshableList.listView
        listView.smoothScrollToPosition(
            when (tab.position) {
                TaskTab.Details.ordinal -> 0
                TaskTab.Checklist.ordinal -> 1
                TaskTab.Notes.ordinal -> notesTabIndex
                else -> activityTabIndex
            },
        )
        pendingScroll = true
        // The flag is cleared after 250 ms, and only if the view still exists.
        view?.postDelayed({ if (view != null) pendingScroll = false }, 250L)
    }

    /**
     * Reselecting a tab does nothing, so tapping the current tab does not scroll again.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Called on state changes; the whole screen is rebuilt from the current state each time.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            handleTaskUpdated(state)
        }
    }
    // endregion
    private fun handleTaskUpdated(state: ViewTaskState) {
        val task = state.taskRequest()
        val taskRequest = state.taskRequest
        // A first load, meaning loading without a reload flag, blocks the list. A reload keeps
        // showing the last task.
        val blockingLoad = taskRequest is LoadingState<*> && !taskRequest.wasReloading
        // the activity request drives the list once the task is shown
        val shownRequest = if (!blockingLoad && task != null) state.taskActivityRequest else state.taskRequest
        // Invisible rather than gone, so the bar keeps its space while no task is known.
        binding.actionsContainer.isInvisible = task == null
        binding.editButton.isVisible = state.canEdit
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        val listComponent = try {
            registry.components[componentClass] as? RefreshableListComponent
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            if (registry.isStrict) throw e
            Timber.tag("ComponentRegistry").d(e)
            null
        }
        // The builder returns false when there is no task to show. The second argument is true
        // only when the activity request drives the list.
        listComponent?.render(shownRequest, shownRequest == state.taskActivityRequest) {
            onModelBuilt {
                // After each build, pairs every SectionHeaderModel with its position and records
                // the Notes and Activity header positions, falling back to 2 and 3 when no header
                // matches. Example: a built list of details, four check list models and the add
                // row puts the Notes header at 6.
                val sectionHeaders = adapter.copyOfModels.mapIndexedNotNull { index, model ->
                    (model as? SectionHeaderModel)?.let { it to index }
                }
                notesTabIndex = sectionHeaders
                    .firstOrNull { it.first.titleRes == R.string.screen_title_task_info_notes }?.second ?: 2
                activityTabIndex = sectionHeaders
                    .firstOrNull { it.first.titleRes == R.string.screen_title_task_info_activity }?.second ?: 3
            }
            // On the first render for this view, once the models are built, waits 250 ms and then
            // syncs the tab to the scroll position.
            if (!tabsInitialized) {
                tabsInitialized = true
                onModelBuilt {
                    view?.postDelayed({ if (view != null) updateSelectedTab() }, 250L)
                }
            }
            // Without a task, nothing is added.
            if (task == null) {
                return@render false
            }
            // Waits until both the check list and activity requests are enabled. Selecting the tab
            // goes through onTabSelected and scrolls the list, and the initial tab is cleared from
            // state 250 ms later.
            if (!initialTabSelected && state.checkListRequest.enabled && state.taskActivityRequest.enabled) {
                initialTabSelected = true
                state.initialTabContent?.let { initialTab ->
                    onModelBuilt {
                        binding.tabLayout.getTabAt(initialTab.ordinal)?.select()
                        view?.postDelayed({ if (view != null) viewModel.clearInitialTabContent() }, 250L)
                    }
                }
            }
            add(
                TaskDetailsItemModel_().apply {
                    key("taskDetailsItem")
                    task(task)
                    // Shows status progress only during a non-blocking reload of the task.
                    isUpdatingStatus(state.taskRequest is LoadingState<*> && !blockingLoad)
                    onUpdateStatus(viewModel::toggleTaskCompletion)
                },
            )

            // The check list section is left out entirely while its request is uninitialized.
            if (state.checkListRequest != Uninitialized) {
                // changes still being sent are listed ahead of the known check list
                val pendingChanges = (state.checkListActionsRequest as? LoadingState<*>)?.invoke() as List<CheckListChange>?
                val checkListItems =
                    if (!pendingChanges.isNullOrEmpty()) pendingChanges + state.enqueuedCheckListActions else state.enqueuedCheckListActions
                bindChecklist(
                    timeZone = task.timeZone,
                    listRequest = state.checkListRequest,
                    actions = checkListItems,
                    onUpdateStatus = viewModel::updateCheckListItemStatus,
                    onEditClick = if (state.canEdit) viewModel::openNotes else null,
                )
                val checkList = state.checkListRequest()
                // Until the list loads, a request-status row offers fetchCheckList as its retry.
                // After that, an add row appears whose help text depends on whether the list is
                // empty.
                if (checkList == null) {
                    addRequestItem(
                        "checkList",
                        state.checkListRequest,
                    ) { viewModel.fetchCheckList() }
                } else {
                    add(
                        AddItemModel_().apply {
                            key("checkListAddItem")
                            buttonTextRes(2131953367)
                            helpTextRes(if (checkList.items.isEmpty()) R.string.a11y_add_check_item else R.string.screen_title_add_checklist_item)
                            onClick(this@ViewTaskFragment::onAddCheckListItem)
                        },
                    )
                }
            }
            if (state.taskActivityRequest != Uninitialized) {
                // The notes and activity sections appear only once the activity request holds
                // data.
                state.taskActivityRequest()?.data?.let { activities ->
                    add(
                        SectionHeaderModel_().apply {
                            id("noteListHeader")
                            titleRes(R.string.screen_title_task_info_notes)
                            topMargin = R.drawable.ic_is_task_note_icon
                            dividerVisible(false)
                        },
                    )
                    // Notes come first, with an empty-state row when there are none.
                    val notes = activities.filterIsInstance<HistoryEntry.NoteEntry>()
                    if (notes.isEmpty()) {
                        add(
                            EmptyStateRowModel_().apply {
                                setKey("taskNotesEmptyState")
                                setMessageRes(R.string.empty_state_task_activity_notes_msg)
                            },
                        )
                    }
                    // Each section has its own tracker, and a header is added whenever an entry's
                    // formatted date-time differs from the previous entry's. Example: three notes
                    // formatted as P, P, Q give header P, note, note, header Q, note.
                    var lastStampDateTime = ""
                    var lastHeaderDateTime = ""
                    notes.forEach { note ->
                        val displayDateTime = note.createdDate.formatDateTime(task.timeZone).toString()
                        if (displayDateTime != lastHeaderDateTime) {
                            add(
                                TaskHeaderItemModel_().apply {
                                    id(displayDateTime)
                                    header(displayDateTime)
                                },
                            )
                            lastHeaderDateTime = displayDateTime
                        }
                        val employee = state.currentEmployee
                        add(
                            TaskNoteItemModel_().apply {
                                id("taskNote${note.noteId}")
                                setNoteEntry(note)
                                setTimeZone(task.timeZone)
                                setOnValueChanged(this@ViewTaskFragment::onNotePhotoClicked)
                                // The edit action is attached only to notes the current employee
                                // can edit.
                                setOnAction(if (employee != null && note.canBeEditedBy(employee)) viewModel::openNote else null)
                                // The remove callback is onAttachmentClicked, which shows the
                                // alert and selects that attachment for download.
                                setOnRemove(this@ViewTaskFragment::onAttachmentClicked)
                            },
                        )
                    }
                    add(
                        SectionHeaderModel_().apply {
                            id("activityHeader")
                            titleRes(R.string.screen_title_task_info_activity)
                            topMargin = R.drawable.ic_is_task_note_icon
                            dividerVisible(false)
                        },
                    )
                    val logs = activities.filterIsInstance<HistoryEntry.LogEntry>()
                    logs.forEach { log ->
                        val displayDateTime = log.createdDate.formatDateTime(task.timeZone).toString()
                        if (displayDateTime != lastStampDateTime) {
                            add(
                                TaskHeaderItemModel_().apply {
                                    // The prefix keeps log header ids separate from note header
                                    // ids, which use the bare date-time text.
                                    id("taskLogHeader$displayDateTime")
                                    header(displayDateTime)
                                },
                            )
                            lastStampDateTime = displayDateTime
                        }
                        add(
                            TaskLogItemModel_().apply {
                                id("taskLog${log.id}")
                                setLogEntry(log)
                                setTimeZone(task.timeZone)
                            },
                        )
                    }
                }
            }
            // A list with a task is reported as built.
            true
        }
    }

    /**
     * For a recurring task, the edit-type dialog comes first, and its listener is cleared after
     * one result. Otherwise the text is added at once.
     */
    private fun confirmAddChecklistItem(text: String) {
        withState(viewModel) { state ->
            if (state.isRecurring) {
                childFragmentManager.setFragmentResultListener("addCheckListItem", this) { _, bundle ->
                    viewModel.addDescriptionAction(text, ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(bundle))
                    childFragmentManager.clearFragmentResultListener("addCheckListItem")
                }
                ThisAndFutureTaskConfirmationDialog.show(
                    childFragmentManager,
                    "addCheckListItem",
                    ThisAndFutureTaskConfirmationDialog.EditType.EDIT,
                )
            } else {
                viewModel.addDescriptionAction(text)
            }
        }
    }

    /**
     * Taps are ignored while the task or the check list is loading. Text entered in the dialog
     * then goes through confirmAddChecklistItem.
     */
    private fun onAddCheckListItem() {
        withState(viewModel) { state ->
            if (state.taskRequest !is LoadingState<*> && state.checkListRequest !is LoadingState<*>) {
                showDescriptionDialog { confirmAddChecklistItem(it.toString()) }
            }
        }
    }

    /**
     * The alert is shown before the attachment is selected. The download request's progress then
     * reaches AlertPresenter.handleRequest through the subscription in onCreate.
     */
    private fun onAttachmentClicked(attachment: NoteAttachment) {
        val registry = stateHolder
        val componentClass = AlertPresenter::class
        val alertPresenter = try {
            registry.components[componentClass] as? AlertPresenter
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            if (registry.isStrict) throw e
            Timber.tag("ComponentRegistry").d(e)
            null
        }
        alertPresenter?.showAlert()
        viewModel.onAttachmentSelected(attachment)
    }

    /**
     * Does nothing until a task is loaded. With a check list, a confirm dialog copies the task
     * together with it. Without one, a message-only dialog with a single negative action is shown.
     */
    private fun onCopyClicked() {
        withState(viewModel) { state ->
            val task = state.taskRequest() ?: return@withState
            val checkList = state.checkListRequest()
            if (checkList != null) {
                val hostActivity = activity
                if (hostActivity == null) {
                    logDialogError("Calling showAlert on fragment not attached to activity")
                } else {
                    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                    if (lifecycleOwner == null) {
                        logDialogError("Calling showAlert when fragment has no view")
                    } else if (hostActivity.isFinishing) {
                        logDialogError("Calling showAlert when activity is finishing")
                    } else {
                        val builder = ConfirmDialogBuilder(hostActivity).apply {
                            setTitle(2131953418)
                            setMessage(2131953417)
                            setNegativeAction(2131951796)
                            setPositiveAction(2131952016) {
                                viewModel.copyTask(task, checkList)
                            }
                        }
                        val dialog = builder.create()
                        dialog.show()
                        hostActivity.showDialog(lifecycleOwner, dialog, null)
                    }
                }
            } else {
                val hostActivity = activity
                if (hostActivity == null) {
                    logDialogError("Calling showAlert on fragment not attached to activity")
                } else {
                    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                    if (lifecycleOwner == null) {
                        logDialogError("Calling showAlert when fragment has no view")
                    } else if (hostActivity.isFinishing) {
                        logDialogError("Calling showAlert when activity is finishing")
                    } else {
                        val builder = ConfirmDialogBuilder(hostActivity).apply {
                            setMessage(2131953419)
                            setNegativeAction(2131952969)
                        }
                        val dialog = builder.create()
                        dialog.show()
                        hostActivity.showDialog(lifecycleOwner, dialog, null)
                    }
                }
            }
        }
    }

    /**
     * Photos are set before show is called with the starting photo id; nothing happens when the
     * presenter is missing and the registry is not strict.
     */
    private fun onNotePhotoClicked(photos: List<String>, initialPhotoId: String) {
        val registry = stateHolder
        val componentClass = PhotoGalleryPresenter::class
        val galleryPresenter = try {
            registry.components[componentClass] as? PhotoGalleryPresenter
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            if (registry.isStrict) throw e
            Timber.tag("ComponentRegistry").d(e)
            null
        }
        galleryPresenter?.run {
            setPhotos(photos)
            show(initialPhotoId)
        }
    }

    // selects the tab of the section at the top of the list, without scrolling again
    private fun updateSelectedTab() {
        if (pendingScroll) return
        val listView = binding.refreshableList.listView
        val manager = listView.layoutManager as? LinearLayoutManager ?: return
        // Thresholds are checked from the largest down. Example: with Notes at 6 and Activity at
        // 9, a first visible row of 7 selects tab 2. An empty list yields -1 and selects tab 0.
        val position = manager.findFirstVisibleItemPosition()
        val tab = when {
            position >= activityTabIndex -> binding.tabLayout.getTabAt(3)
            position >= notesTabIndex -> binding.tabLayout.getTabAt(2)
            position >= 1 -> binding.tabLayout.getTabAt(1)
            else -> binding.tabLayout.getTabAt(0)
        } ?: return
        // The flag surrounds the select call so onTabSelected returns early instead of scrolling
        // again.
        if (!tab.isSelected) {
            ignoreTabSelect = true
            tab.select()
            ignoreTabSelect = false
        }
    }
}
