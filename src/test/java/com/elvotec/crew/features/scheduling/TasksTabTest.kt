package com.elvotec.crew.features.scheduling

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.scheduling.presentation.bulkactions.TaskBulkActionsFragment
import com.elvotec.crew.features.scheduling.presentation.taskcreate.CreateTaskFragment
import com.elvotec.crew.features.scheduling.presentation.taskdetail.ViewTaskFragment
import com.elvotec.crew.features.scheduling.presentation.taskedit.EditTaskFragment
import com.elvotec.crew.features.scheduling.presentation.tasksearch.SearchTaskFragment
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import recurrence.CheckListItem.CheckListItemStatus
import recurrence.DailyByIntervalRecurrence
import recurrence.NeverRecurring
import recurrence.RecurringRule
import recurrence.TaskMutation
import server.notes
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** The Tasks tab from the app's start: a stored session, the tab through the app's navigation, a task opened from it. */
@RunWith(AppRunner::class)
@Config(qualifiers = "h2000dp")
class TasksTabTest {

    private val state get() = Host.server.state

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits up to 30 s for [condition], as a busy or slowed machine may need. */
    private fun await(condition: () -> Boolean) {
        repeat(60) { if (condition()) return; Host.idle(minMs = 500) }
        throw AssertionError("never came; shown: ${Host.texts()}")
    }

    private val tasks get() = state.area(server.TaskRoutes.Store::class.java) { server.TaskRoutes.Store() }.tasks.values

    /** An owner of an organization with tasks, signed in, the app launched on its first screen. */
    private fun signedIn(): Triple<FragmentActivity, AppComponent, Int> {
        val owner = state.createAccount("Ana", "Diaz", "ana@tasks.test", null, "secret12")
        val org = state.createOrganization("Diaz Builders", owner)
        state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val activity = Host.launch() as FragmentActivity
        Host.idle(minMs = 1_000)
        return Triple(activity, component, org.id)
    }

    @Test
    fun theTabListsTodaysTasksAndOpensOne() {
        val (activity, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(
                orgId, "Pour concrete", setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null,
                listOf(CheckListItemStatus.Incomplete to "Order mix"), true, NeverRecurring,
            )
        ).blockingGet()

        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Pour concrete" in Host.texts())

        Host.tap("Pour concrete")
        Host.idle(minMs = 1_000)
        assertTrue(fragments(activity.supportFragmentManager).any { it is ViewTaskFragment && it.isResumed })
        assertTrue(Host.texts().toString(), "Order mix" in Host.texts())

        // copied: the create form opens filled from the task, and the copy keeps its checklist
        Host.tap("Copy")
        Host.tap("Copy")
        Host.idle(minMs = 1_000)
        assertTrue(fragments(activity.supportFragmentManager).any { it is CreateTaskFragment && it.isResumed })
        Host.tap("Create task")
        Host.idle(minMs = 1_000)
        assertEquals(listOf("Pour concrete", "Pour concrete"), tasks.map { it.title })
        assertEquals(listOf("Order mix"), tasks.last().items.map { it.description })
    }

    @Test
    fun aTaskIsCreatedFromTheTabOnceItHasATitleAndAStart() {
        val (activity, _, _) = signedIn()
        Host.tap("Tasks")
        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        assertTrue(fragments(activity.supportFragmentManager).any { it is CreateTaskFragment && it.isResumed })

        Host.tap("Create task")
        await { "This field is required" in Host.texts() }
        assertTrue(tasks.isEmpty())

        Host.type("Title", "Lay bricks")
        assertTrue(Host.texts().toString(), "This field is required" !in Host.texts())
        Host.tap("Create task")
        await { tasks.isNotEmpty() }
        assertEquals(listOf("Lay bricks"), tasks.map { it.title })
        await { fragments(activity.supportFragmentManager).none { it is CreateTaskFragment && it.isResumed } }
    }

    @Test
    fun theCreateFormsStartDateRowTakesATap() {
        val (activity, _, _) = signedIn()
        Host.tap("Tasks")
        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        val list = fragments(activity.supportFragmentManager).filterIsInstance<CreateTaskFragment>().single().requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.elvotec.crew.R.id.content_list_view)
        // the row after the title and the assignees; a greyed row takes no finger's tap
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.isEnabled)
    }

    @Test
    fun aLabelMadeFromTheCreateFormIsPickedAndSentWithTheTask() {
        val (activity, _, _) = signedIn()
        Host.tap("Tasks")
        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        Host.tap("Labels")
        Host.tap("Add label")
        Host.type("Label name", "Crane")
        Host.tap("Create")
        Host.idle(minMs = 1_000)
        val tags = state.area(server.TaskRoutes.Store::class.java) { server.TaskRoutes.Store() }.tags.values
        assertEquals(listOf("Crane"), tags.map { it.label })

        Host.tap("Crane")
        Host.back()
        Host.idle(minMs = 500)
        Host.type("Title", "Lift beams")
        Host.tap("Create task")
        Host.idle(minMs = 1_000)
        assertEquals(Host.texts().toString() + fragments(activity.supportFragmentManager).map { it.javaClass.simpleName + it.isResumed }, listOf(tags.single().id), tasks.single().tags)
    }

    /** A task for the signed-in owner made through the app's repository, and its screen opened from the tab. */
    private fun openedFromTheTab(component: AppComponent, orgId: Int, title: String, rule: RecurringRule) {
        val me = component.auth.employeeCache.requireValue()
        component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null, null, true, rule)
        ).blockingGet()
        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap(title)
        Host.idle(minMs = 1_000)
    }

    /** The task screen's own Edit button (the checklist's header has one too). */
    private fun editFromTheTaskScreen(activity: FragmentActivity) {
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<ViewTaskFragment>().single().requireView()
        screen.findViewById<android.view.ViewGroup>(com.elvotec.crew.R.id.actionsContainer).findViewById<android.view.View>(com.elvotec.crew.R.id.editButton).performClick()
        Host.idle(minMs = 1_000)
    }

    @Test
    fun aTaskIsEditedFromItsScreenAndTheNewTitleIsStored() {
        val (activity, component, orgId) = signedIn()
        openedFromTheTab(component, orgId, "Pour concrete", NeverRecurring)
        editFromTheTaskScreen(activity)
        assertTrue(Host.texts().toString() + fragments(activity.supportFragmentManager).map { it.javaClass.simpleName + it.isResumed }, fragments(activity.supportFragmentManager).any { it is EditTaskFragment && it.isResumed })

        Host.type("Title", "Pour the footing")
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(listOf("Pour the footing"), tasks.map { it.title })
        // back on the task's screen, which shows the saved title
        assertTrue(fragments(activity.supportFragmentManager).any { it is ViewTaskFragment && it.isResumed })
        assertTrue(Host.texts().toString(), "Pour the footing" in Host.texts())
    }

    @Test
    fun twoItemsAddedOnTheChecklistScreenStayWhenTheRowAboveIsSwipedAway() {
        val (activity, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, "Pour concrete", setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null,
                listOf(CheckListItemStatus.Incomplete to "Order mix"), true, NeverRecurring)
        ).blockingGet()
        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap("Pour concrete")
        Host.idle(minMs = 1_000)
        // the checklist header's Edit button opens the checklist screen
        fragments(activity.supportFragmentManager).filterIsInstance<ViewTaskFragment>().single().requireView()
            .findViewById<android.view.ViewGroup>(com.elvotec.crew.R.id.refreshableList).findViewById<android.view.View>(com.elvotec.crew.R.id.editButton).performClick()
        Host.idle(minMs = 1_000)
        for (item in listOf("Rebar", "Forms")) {
            Host.tap("Add item")
            Host.type("fieldLayoutEdit", item)
            Host.tap("Add")
        }
        // a finger swipes the first row ("Order mix") to the left, past half its width
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.elvotec.crew.R.id.list)
        val row = list.getChildAt(0)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to row.width - 10f, MotionEvent.ACTION_MOVE to row.width - 40f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100L, action, x, row.top + row.height / 2f, 0)) }
        Host.idle(minMs = 2_000)
        assertTrue(Host.texts().toString(), "Order mix" !in Host.texts() && "Rebar" in Host.texts() && "Forms" in Host.texts())
        Host.tap("scan")
        await { tasks.single().items.size > 1 }
        assertEquals(listOf("Rebar", "Forms"), tasks.single().items.map { it.description })
    }

    @Test
    fun aRecurringTaskIsDeletedForThisAndTheFutureOnes() {
        val (activity, component, orgId) = signedIn()
        openedFromTheTab(component, orgId, "Sweep the site", DailyByIntervalRecurrence(Date(), 1))
        assertTrue(tasks.single().rrule, "FREQ=DAILY" in tasks.single().rrule.orEmpty())
        editFromTheTaskScreen(activity)
        Host.tap("Delete task")
        Host.tap("Delete this and future tasks")
        Host.idle(minMs = 1_000)
        assertTrue(tasks.isEmpty())
        assertTrue(fragments(activity.supportFragmentManager).none { it is EditTaskFragment || it is ViewTaskFragment })
    }

    @Test
    fun deletingOnlyThisOccurrenceKeepsTheSeriesFromItsNextDay() {
        val (activity, component, orgId) = signedIn()
        openedFromTheTab(component, orgId, "Sweep the site", DailyByIntervalRecurrence(Date(), 1))
        val start = tasks.single().start
        editFromTheTaskScreen(activity)
        Host.tap("Delete task")
        Host.tap("Delete this task only")
        Host.idle(minMs = 1_000)
        assertEquals(listOf("Sweep the site"), tasks.map { it.title })
        val zone = java.time.ZoneId.of(tasks.single().timezone)
        assertEquals(java.time.Instant.ofEpochSecond(start).atZone(zone).plusDays(1).toEpochSecond(), tasks.single().start)
    }

    @Test
    fun aRecurrenceSetOnTheCreateFormIsStoredWithTheTask() {
        signedIn()
        Host.tap("Tasks")
        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        Host.type("Title", "Check the scaffold")
        Host.tap("Repeats")
        Host.idle(minMs = 1_000)
        Host.tap("Does not repeat")
        Host.tap("Weekly")
        Host.tap("Done")
        Host.idle(minMs = 1_000)
        Host.tap("Create task")
        Host.idle(minMs = 1_000)
        assertTrue(tasks.single().rrule, "FREQ=WEEKLY" in tasks.single().rrule.orEmpty())
    }

    @Test
    fun aTaskIsFoundBySearchFromTheTabAndOpened() {
        val (activity, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        for (title in listOf("Pour concrete", "Lay bricks")) component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null, null, true, NeverRecurring)
        ).blockingGet()
        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap("Search")
        Host.idle(minMs = 1_000)
        assertTrue(fragments(activity.supportFragmentManager).any { it is SearchTaskFragment && it.isResumed })

        Host.type("search_query_input", "bricks")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Lay bricks" in Host.texts())
        assertTrue(Host.texts().toString(), "Pour concrete" !in Host.texts())

        Host.tap("Lay bricks")
        Host.idle(minMs = 1_000)
        assertTrue(fragments(activity.supportFragmentManager).any { it is ViewTaskFragment && it.isResumed })
    }

    @Test
    fun aLabelIsRenamedFromTheLabelList() {
        val (activity, _, orgId) = signedIn()
        val store = state.area(server.TaskRoutes.Store::class.java) { server.TaskRoutes.Store() }
        val tag = server.TaskRoutes.Tag(state.nextId(), orgId, "Crane", "#E53935").also { store.tags[it.id] = it }
        Host.tap("Tasks")
        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        Host.tap("Labels")
        Host.idle(minMs = 1_000)
        // the row's edit button has room beside the label's name
        assertTrue(activity.findViewById<android.view.View>(com.elvotec.crew.R.id.edit_button).width > 0)
        Host.tap("edit_button")
        Host.idle(minMs = 500)
        Host.type("Label name", "Tower crane")
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals("Tower crane", tag.label)
        assertTrue(Host.texts().toString(), "Tower crane" in Host.texts() && "Crane" !in Host.texts())
    }

    @Test
    fun aTasksActivityAndItsNotesFileShowOnItsScreenAndTheFileOpens() {
        val (_, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        val task = component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, "Pour concrete", setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null, null, true, NeverRecurring)
        ).blockingGet()
        val notes = component.tasks.notes
        val note = notes.create(orgId, app.note.model.NoteAction.Create(task.taskId, app.note.model.NoteType.Task, "See the plan")).blockingGet()
        val file = state.notes().addFile(state, orgId, "Plan", "plan.pdf", "application/pdf", ByteArray(2_000) { it.toByte() })
        val attached = app.note.model.Attachment(file.id, orgId, file.name, file.fileName, file.mimeType, Date())
        notes.update(orgId, app.note.model.NoteAction.Update(note.id, app.note.model.NoteType.Task, "See the plan", null, listOf(attached), null, null)).blockingGet()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")

        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap("Pour concrete")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "See the plan" in Host.texts() && Host.texts().any { "created the task" in it })
        Host.tap("Plan")
        Host.idle(minMs = 2_000)
        val opened = Host.opened.last { it.action == android.content.Intent.ACTION_VIEW }
        assertTrue(opened.dataString, opened.dataString!!.endsWith("plan.pdf"))
    }

    @Test
    fun aNoteIsAddedFromTheTasksOwnScreen() {
        val (_, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        val task = component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, "Pour concrete", setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null, null, true, NeverRecurring)
        ).blockingGet()
        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap("Pour concrete")
        Host.idle(minMs = 1_000)
        Host.tap("addNoteButton")
        repeat(60) { if ("New note" !in Host.texts()) Host.idle(minMs = 500) }
        Host.type("description_input", "Bring the mixer")
        Host.tap("save_button")
        // back on the task's screen, the note is in its notes
        repeat(60) { if ("New note" in Host.texts() || "Bring the mixer" !in Host.texts()) Host.idle(minMs = 500) }
        val stored = state.notes().notes.values.single()
        assertEquals("Bring the mixer" to task.taskId, stored.description to stored.ownerId)
        assertTrue(Host.texts().toString(), "Pour concrete" in Host.texts() && "Bring the mixer" in Host.texts())
    }

    @Test
    fun labelsAreSetOnSeveralTasksAtOnceFromTheTab() {
        val (activity, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        for (title in listOf("Pour concrete", "Lay bricks")) component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null, null, true, NeverRecurring)
        ).blockingGet()
        val store = state.area(server.TaskRoutes.Store::class.java) { server.TaskRoutes.Store() }
        val tag = server.TaskRoutes.Tag(state.nextId(), orgId, "Crane", "#E53935").also { store.tags[it.id] = it }
        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap("By status")
        Host.idle(minMs = 1_000)
        Host.tap("Pour concrete")
        Host.tap("Lay bricks")
        assertTrue(Host.texts().toString(), "2 tasks selected" in Host.texts())

        // the actions that have no room on the toolbar are in its overflow; back leaves the bulk form unsent
        Host.tap("More options")
        Host.tap("Update labels")
        await { "Crane" in Host.texts() }
        Host.tap("Crane")
        Host.back()
        Host.idle(minMs = 1_000)
        Host.back()
        await { fragments(activity.supportFragmentManager).none { it is TaskBulkActionsFragment } }
        assertTrue(Host.texts().toString(), "2 tasks selected" in Host.texts() && tasks.all { it.tags.isEmpty() })

        // the bulk form opens the label picker; the picked label is sent for both tasks in one batch, and the form leaves
        Host.tap("More options")
        Host.tap("Update labels")
        await { "Crane" in Host.texts() }
        Host.tap("Crane")
        Host.back()
        Host.idle(minMs = 1_000)
        Host.tap("Submit")
        await { fragments(activity.supportFragmentManager).none { it is TaskBulkActionsFragment } }
        assertEquals(listOf(listOf(tag.id), listOf(tag.id)), tasks.map { it.tags })
        assertTrue(Host.texts().toString(), "2 tasks selected" !in Host.texts())
    }

    @Test
    fun tasksMarkedCompleteTogetherListTheOneThatFailed() {
        val (_, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        for (title in listOf("Pour concrete", "Lay bricks")) component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null, null, true, NeverRecurring)
        ).blockingGet()
        Host.tap("Tasks")
        Host.idle(minMs = 1_000)
        Host.tap("By status")
        Host.idle(minMs = 1_000)
        Host.tap("Pour concrete")
        Host.tap("Lay bricks")
        // gone from the stand-in before the batch is sent: its part of the batch fails
        state.area(server.TaskRoutes.Store::class.java) { server.TaskRoutes.Store() }.tasks.values.removeIf { it.title == "Lay bricks" }
        Host.tap("More options")
        Host.tap("Mark complete")
        Host.idle(minMs = 1_000)
        assertEquals(listOf("complete"), tasks.map { it.status })
        assertTrue(Host.texts().toString(), "These tasks could not be changed:" in Host.texts())
    }

    @Test
    fun theTabsDayIsChangedFromItsWeekCalendar() {
        val (_, component, orgId) = signedIn()
        val me = component.auth.employeeCache.requireValue()
        val day = Calendar.getInstance()
        val today = day.time
        day.add(Calendar.DAY_OF_MONTH, 7)
        val nextWeek = day.time
        // a day of the same week as nextWeek
        day.add(Calendar.DAY_OF_MONTH, if (day[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) 1 else -1)
        for ((title, start) in listOf("Pour concrete" to today, "Lay bricks" to nextWeek, "Mix mortar" to day.time)) component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(orgId, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), start, null, emptySet(), null, null, null, true, NeverRecurring)
        ).blockingGet()
        Host.tap("Tasks")
        await { "Pour concrete" in Host.texts() }
        assertTrue(Host.texts().toString(), "Lay bricks" !in Host.texts())

        Host.tap("Next week")
        await { "Lay bricks" in Host.texts() && "Pour concrete" !in Host.texts() }
        Host.tap(day[Calendar.DAY_OF_MONTH].toString())
        await { "Mix mortar" in Host.texts() && "Lay bricks" !in Host.texts() }
    }

    @Test
    fun theCreateFormIsLeftByBackAndByDiscard() {
        val (activity, _, _) = signedIn()
        Host.tap("Tasks")
        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        // untouched (its assignee and day are the defaults), it leaves without asking
        Host.back()
        await { fragments(activity.supportFragmentManager).none { it is CreateTaskFragment } }
        assertTrue(Host.texts().toString(), "Discard this task?" !in Host.texts())

        Host.tap("addTaskButton")
        Host.idle(minMs = 1_000)
        Host.type("Title", "Lay bricks")
        Host.back()
        Host.tap("Discard")
        await { fragments(activity.supportFragmentManager).none { it is CreateTaskFragment } }
        assertTrue(tasks.isEmpty())
    }
}
