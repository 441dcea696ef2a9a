package com.elvotec.crew.features.scheduling

import android.app.Application
import android.os.Looper
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.attachments.DateListener
import app.dashboard.TaskDetailViewModel
import app.dashboard.ViewTaskState
import app.di2.AppComponent
import checklist.ShiftSchedulingView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.scheduling.presentation.model.TaskAction
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState.TasksMode
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.Config
import app.mapping.RecurrenceRuleCodec
import app.report.TaskChecklistResult
import app.report.TaskChecklistState
import app.report.TaskChecklistViewModel
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import app.auth.model.EmptyItemModel
import app.di.presenter.SearchTaskState
import app.di.presenter.SearchTasksViewModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup
import label.edit.LabelSelectionViewModel
import label.edit.LabelState
import com.elvotec.crew.features.scheduling.presentation.model.LabelChangeMatcher.LabelChange
import recurrence.CheckListChange
import recurrence.Label
import recurrence.CheckListItem.CheckListItemStatus
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.RepeatFrequency
import recurrence.format.RecurrenceEndType
import recurrence.format.RecurringOptionsState
import recurrence.format.RecurringOptionsViewModel
import java.time.DayOfWeek
import recurrence.Task
import recurrence.TaskMutation
import java.lang.reflect.Proxy
import app.note.model.AttachmentState
import app.note.model.NoteAction
import app.note.model.NoteType
import com.elvotec.core.domain.model.LocalizedError
import server.notes
import app.reports.di.BulkActionsViewModel
import app.reports.di.TaskBulkActionsState
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode
import java.util.Date
import java.util.TimeZone
import app.interactor.ActionSyncUseCase
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import label.edit.LabelEditViewModel
import label.edit.LabelSelectionState
import recurrence.LabelOperation
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.features.scheduling.presentation.model.NewTaskContent
import com.elvotec.crew.features.scheduling.presentation.model.TaskValidationError

/** The Tasks tab's view model as the app's component builds it, signed in, against the server stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class TasksViewModelTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ana", "Diaz", "ana@example.com", null, "secret-pass")
    private val org = state.createOrganization("Diaz Builders", owner)
    private val shown = java.util.Collections.synchronizedList(ArrayList<Pair<String, Any?>>())
    private val component = RuntimeEnvironment.getApplication().let { app ->
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        AppComponent.builder().app(app).build()
    }

    init {
        state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val session = component.auth.accountRepository.signInWithEmail("ana@example.com", "secret-pass").blockingGet()
        component.auth.authTokenPreference.setAuthSession(session)
        component.auth.userManager.saveUser(session.profile)
        component.tasks.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShiftSchedulingView::class.java)) { _, method, args ->
            shown += method.name to args?.firstOrNull()
            null
        } as ShiftSchedulingView
        component.tasks.notesNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DateListener::class.java)) { _, method, args ->
            shown += method.name to args?.firstOrNull()
            null
        } as DateListener
    }

    private val me get() = component.auth.employeeCache.requireValue()

    private fun create(title: String, start: Date, checklist: List<String> = emptyList()) = component.tasks.taskRepository.applyTaskAction(
        TaskMutation.CreateTask(
            org.id, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), start, null, emptySet(), null, null,
            checklist.map { CheckListItemStatus.Incomplete to it }, true, NeverRecurring,
        )
    ).blockingGet()

    private fun viewModel(initial: TasksState) = viewModel<TasksViewModel>(initial)

    private inline fun <reified VM> viewModel(initial: UiState) = component.viewModelFactory().create(VM::class.java, initial) as VM

    private fun <S : UiState> BaseViewModel<S>.await(check: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = withState(this) { it }
            if (check(s)) return s
            check(System.currentTimeMillis() < end) { "timed out at $s" }
            Thread.sleep(20)
        }
    }

    private fun TasksState.titles() = (tasksRequest as? SuccessResult)?.value?.data?.map { it.title }

    @Test
    fun theTabListsTheTasksOfTheChosenDay() {
        val today = Date()
        val tomorrow = Date(today.time + 86_400_000)
        create("Pour concrete", today)
        create("Frame walls", tomorrow)

        val tasks = viewModel(TasksState(today))
        assertEquals(listOf("Pour concrete"), tasks.await { it.titles() != null }.titles())

        tasks.setScheduleDate(TasksState(tomorrow).scheduleDate)
        assertEquals(listOf("Frame walls"), tasks.await { it.titles() == listOf("Frame walls") }.titles())
    }

    @Test
    fun completingSelectedTasksAtOnceAndTheAlreadyCompleteError() {
        val task = create("Pour concrete", Date())
        val tasks = viewModel(TasksState(Date()))
        tasks.changeMode(TasksMode.Status)
        tasks.await { it.titles() == listOf("Pour concrete") }

        tasks.toggleSelection(task)
        tasks.await { task.taskId in it.selectedTaskIds }
        tasks.performBulkAction(TaskAction.CompleteTasks)
        // done, the incomplete list is loaded again and no longer holds it
        tasks.await { it.bulkRequest is SuccessResult && it.titles() == emptyList<String>() }
        assertEquals(Task.TaskStatus.Complete, component.tasks.taskRepository.fetchTask(org.id, task.taskId).blockingGet().status)

        tasks.setStatus(Task.TaskStatus.Complete)
        tasks.await { it.titles() == listOf("Pour concrete") }
        tasks.toggleSelection(task)
        tasks.await { task.taskId in it.selectedTaskIds }
        tasks.performBulkAction(TaskAction.CompleteTasks)
        val failed = tasks.await { it.bulkRequest is FailResult }.bulkRequest as FailResult
        assertEquals("All selected tasks are already complete", component.bases.errorDetailsResolver.resolve(failed.error).message)
    }

    @Test
    fun editingAChecklistGivesItsChangesBack() {
        val task = create("Pour concrete", Date(), listOf("Rebar", "Forms"))
        val checklist = component.tasks.taskRepository.fetchChecklist(org.id, task.taskId).blockingGet()
        val edit = viewModel<TaskChecklistViewModel>(TaskChecklistState(checklist, task))
        edit.addDescriptionAction("Pour")
        edit.removeAction(0)
        assertEquals(listOf("Forms", "Pour"), edit.await { it.action?.size == 2 }.items.map { it.description })

        edit.submitChecklist()
        edit.await { shown.isNotEmpty() }
        val result = shown.single { it.first == "showData" }.second as TaskChecklistResult
        assertEquals(listOf("Forms", "Pour"), result.actions.map { (it as? CheckListChange.Update)?.description ?: (it as CheckListChange.Add).description })
    }

    @Test
    fun aWeeklyRuleChosenOnTheRecurrenceScreenAndItsEnd() {
        val utc = TimeZone.getTimeZone("UTC")
        val start = Date(1_767_614_400_000) // Monday 2026-01-05 12:00 UTC
        val options = viewModel<RecurringOptionsViewModel>(RecurringOptionsState(start, utc))
        options.setFrequency(RepeatFrequency.WEEKLY)
        options.setDayOfWeekSelected(DayOfWeek.FRIDAY, true)
        options.setEnds(RecurrenceEndType.AFTER_OCCURRENCES)
        options.setRecurringEnds(RecurrenceEnd.AfterOccurrences(4))
        // choosing the same kind of end again keeps its count
        options.setEnds(RecurrenceEndType.AFTER_OCCURRENCES)
        options.await { (it.selectedOptions as? recurrence.WeeklyByDayRule)?.ends == RecurrenceEnd.AfterOccurrences(4) }
        options.onDoneClicked()
        options.await { shown.isNotEmpty() }

        val rule = shown.single { it.first == "showData" }.second as recurrence.RecurringRule
        assertEquals("DTSTART;TZID=UTC:20260105T120000\nRRULE:FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,FR;COUNT=4", RecurrenceRuleCodec.formatRule(rule, start, utc))
    }

    @Test
    fun changingOnlyTheEndOfARuleAsksBeforeGoingBack() {
        val start = Date(1_767_614_400_000)
        val options = viewModel<RecurringOptionsViewModel>(RecurringOptionsState(start, TimeZone.getTimeZone("UTC"), recurrence.WeeklyByDayRule(start)))
        options.setEnds(RecurrenceEndType.ON_DATE)
        assertTrue(options.await { it.ends == RecurrenceEndType.ON_DATE }.selectedOptionsChanged)
    }

    @Test
    fun creatingAndRenamingALabel() {
        val new = viewModel<LabelSelectionViewModel>(LabelState(org.id))
        val colors = (new.await { it.colorsRequest is SuccessResult }.colorsRequest as SuccessResult).value
        // a label needs a name: nothing is sent without one
        new.saveLabel()
        assertEquals(true, new.await { it.nameInvalid }.nameInvalid)

        new.setName("Urgent")
        new.selectColor(colors.first())
        new.await { it.labelName == "Urgent" && it.rgbColor == colors.first().rgbColor }
        new.saveLabel()
        new.await { shown.isNotEmpty() }
        val label = shown.removeAt(0).second as Label
        assertEquals(colors.first().rgbColor.removePrefix("#"), label.rgbColor.removePrefix("#"))

        val edit = viewModel<LabelSelectionViewModel>(LabelState(label))
        edit.await { it.colorsRequest is SuccessResult } // each later state reports a done save again
        edit.setName("Very urgent")
        edit.await { it.labelName == "Very urgent" }
        edit.saveLabel()
        edit.await { shown.isNotEmpty() }
        assertEquals(LabelChange.Updated(label.copy(name = "Very urgent")), shown.single().second)
        assertEquals(listOf("Very urgent"), component.tasks.taskRepository.fetchLabel(org.id, 1, 50).blockingGet().data.map { it.name })
    }

    @Test
    fun searchingTasksByWords() {
        create("Pour concrete", Date())
        create("Frame walls", Date(System.currentTimeMillis() + 86_400_000))
        val search = viewModel<SearchTasksViewModel>(SearchTaskState(TaskGroup.AllTasks(org.id)))
        search.onSearchQueryChanged("frame")
        assertEquals(listOf("Frame walls"), search.await { it.tasksRequest is SuccessResult }.tasksRequest.value!!.data.map { it.title })

        // clearing the words drops the results
        search.onSearchQueryChanged("")
        assertEquals(EmptyItemModel, search.await { it.query.isEmpty() }.tasksRequest)
    }

    @Test
    fun viewingATaskCompletesItAndAddsToItsChecklist() {
        val task = create("Pour concrete", Date(), listOf("Rebar"))
        val view = viewModel<TaskDetailViewModel>(ViewTaskState(task.taskId))
        val loaded = view.await { it.checkListRequest is SuccessResult && it.taskActivityRequest is SuccessResult }
        assertEquals("Pour concrete", loaded.taskRequest()?.title)
        assertEquals(listOf("Rebar"), loaded.checkListRequest()?.items?.map { it.description })

        view.toggleTaskCompletion()
        view.await { it.taskRequest is SuccessResult && it.taskRequest()?.status == Task.TaskStatus.Complete }
        assertEquals(Task.TaskStatus.Complete, component.tasks.taskRepository.fetchTask(org.id, task.taskId).blockingGet().status)

        view.addDescriptionAction("Forms")
        view.await { s -> s.checkListRequest()?.items?.size == 2 }
        assertEquals(listOf("Rebar", "Forms"), component.tasks.taskRepository.fetchChecklist(org.id, task.taskId).blockingGet().items.map { it.description })

        // leaving reports the changed task back to the list
        view.resetState()
        view.await { shown.isNotEmpty() }
        assertEquals("showData", shown.single().first)
    }

    @Test
    fun aTaskThatIsGoneFailsToLoadAndLoadsNothingElse() {
        val view = viewModel<TaskDetailViewModel>(ViewTaskState(424242))
        val failed = view.await { it.taskRequest is FailResult }
        assertEquals(EmptyItemModel, failed.checkListRequest)
        assertEquals(EmptyItemModel, failed.taskActivityRequest)
    }

    @Test
    fun aTasksNotesAreAddedEditedWithAFileThatDownloadsAndDeleted() {
        val task = create("Pour concrete", Date())
        val notes = component.tasks.notes
        val note = notes.create(org.id, NoteAction.Create(task.taskId, NoteType.Task, "Bring the mixer")).blockingGet()
        assertEquals(1, component.tasks.taskRepository.fetchTask(org.id, task.taskId).blockingGet().notesCount)

        val file = state.notes().addFile(state, org.id, "Plan", "plan.pdf", "application/pdf", ByteArray(20_000) { it.toByte() })
        val stored = app.note.model.Attachment(file.id, org.id, file.name, file.fileName, file.mimeType, Date())
        notes.update(org.id, NoteAction.Update(note.id, NoteType.Task, "Bring two mixers", null, listOf(stored), null, null)).blockingGet()
        val listed = notes.list(org.id, task.taskId, NoteType.Task).blockingGet().single()
        assertEquals("Bring two mixers", listed.description)
        val attachment = listed.attachments.single()
        ShadowEnvironment.addExternalDir("sdcard") // the phone's shared storage, where downloads go
        val states = notes.downloadAttachment(attachment).toList().blockingGet()
        val done = states.last() as AttachmentState.Complete
        assertEquals(100, (states[states.size - 2] as AttachmentState.Progress).percent)
        assertEquals(file.bytes.toList(), done.file.readBytes().toList())
        // a second download finds the file already there
        assertEquals(listOf(done), notes.downloadAttachment(attachment).toList().blockingGet())

        notes.delete(org.id, NoteAction.Delete(task.taskId, note.id, NoteType.Task, null)).blockingAwait()
        assertEquals(emptyList<Any>(), notes.list(org.id, task.taskId, NoteType.Task).blockingGet())
        // the notes of old time cards (negative ids, but for -100) are refused before anything is asked
        assertTrue(runCatching { notes.list(org.id, -5, NoteType.TimeCard).blockingGet() }.exceptionOrNull() is LocalizedError)
    }

    @Test
    fun aDueDateSetAndClearedOnSelectedTasksAtOnce() {
        val tasks = listOf(create("Pour concrete", Date()), create("Frame walls", Date()))
        val list = viewModel(TasksState(Date()))
        list.changeMode(TasksMode.Status)
        list.await { it.titles()?.size == 2 }
        tasks.forEach(list::toggleSelection)
        list.await { it.selectedTaskIds == tasks.map { task -> task.taskId }.toSet() }
        list.performBulkAction(TaskAction.ChangeDueDate)
        val mode = list.await { shown.isNotEmpty() }.let { shown.removeAt(0) }.let { (name, arg) -> assertEquals("showShiftList", name); arg as TaskBulkActionMode }

        val due = Date(System.currentTimeMillis() / 1000 * 1000 + 86_400_000)
        val bulk = viewModel<BulkActionsViewModel>(TaskBulkActionsState(mode))
        bulk.onStartDateChanged(due)
        bulk.await { (it.mode.type as TaskBulkActionMode.BulkActionType.DueDate).date == due }
        bulk.onSubmitBulk()
        bulk.await { it.bulkRequest is SuccessResult && shown.isNotEmpty() }
        // every task done: the list hears of it
        assertEquals("notifyTaskChanged" to true, shown.removeAt(0))
        assertEquals(listOf(due, due), tasks.map { component.tasks.taskRepository.fetchTask(org.id, it.taskId).blockingGet().dueDate })

        // no date clears it
        bulk.onStartDateChanged(null)
        bulk.await { (it.mode.type as TaskBulkActionMode.BulkActionType.DueDate).date == null }
        bulk.onSubmitBulk()
        bulk.await { shown.isNotEmpty() }
        assertEquals(listOf(null, null), tasks.map { component.tasks.taskRepository.fetchTask(org.id, it.taskId).blockingGet().dueDate })
    }

    @Test
    fun pickingLabelsReturnsTheChosenOnes() {
        val (urgent, later) = ActionSyncUseCase(component.tasks.taskRepository, component.tasks.labelsCache)
            .syncActions(listOf(LabelOperation.Add(org.id, "Urgent", "#C62828"), LabelOperation.Add(org.id, "Later", "#1565C0"))).blockingGet()
        val pick = viewModel<LabelEditViewModel>(LabelSelectionState(LabelSelectionState.LabelSelectionArgs(org.id, true, setOf(later.id))))
        pick.await { it.labelsRequest is SuccessResult }
        pick.toggleLabel(urgent)
        // a label already chosen is unchosen by a tap
        pick.toggleLabel(later)
        pick.await { it.selectedLabelIds.toSet() == setOf<Any>(urgent.id) }
        pick.save()
        pick.await { shown.isNotEmpty() }
        assertEquals(setOf<Any>(urgent.id), (shown.single().second as OrgSelection.Result).selectionIds.toSet())
    }

    @Test
    fun creatingATaskNeedsATitleAndAStartThenSendsItAndHandsItBack() {
        val form = viewModel<app.createtask.TaskEditViewModel>(app.createtask.CreateTaskState(NewTaskContent(org.id)))
        form.await { it.currentEmployee != null }
        form.save()
        val failed = form.await { it.createRequest is FailResult }.createRequest as FailResult
        assertEquals(setOf(TaskValidationError.TitleRequired, TaskValidationError.StartDateRequired), (failed.error as FormValidationError).results)

        form.setTitle("Pour concrete")
        form.startDate(Date())
        form.await { it.content.title == "Pour concrete" && it.content.startDate != null }
        form.save()
        val made = form.await { it.createRequest is SuccessResult }.createRequest.value as Task
        assertEquals(listOf("Pour concrete"), Host.server.state.area(server.TaskRoutes.Store::class.java) { error("no tasks") }.tasks.values.map { it.title })
        form.await { shown.any { (name, arg) -> name == "showData" && arg == made } }
    }
}
