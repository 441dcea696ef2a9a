package app.notes

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.AppComponent
import app.note.model.Note
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import recurrence.NeverRecurring
import recurrence.TaskMutation
import server.notes
import java.util.Date
import java.util.TimeZone

/**
 * A task's note on the note screen (NoteFragment), opened through the app's notes navigator as the task's screen
 * opens it: written and saved, opened again and changed, then deleted, each reaching the stand-in and handed back.
 */
@RunWith(AppRunner::class)
class NoteScreenTest {

    private val state get() = Host.server.state

    private fun signIn(): Pair<AppComponent, Int> {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        val until = System.currentTimeMillis() + 20_000
        while (component.auth.employeeCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.idle(minMs = 1_000)
        val me = component.auth.employeeCache.peekValue()!!
        val task = component.tasks.taskRepository.applyTaskAction(
            TaskMutation.CreateTask(
                org.id, "Pour the slab", setOf(me.infoId), emptySet(), TimeZone.getDefault(), Date(), null, emptySet(), null, null,
                null, true, NeverRecurring,
            )
        ).blockingGet()
        return component to task.taskId
    }

    @Test
    fun aTasksNoteIsWrittenChangedAndDeleted() {
        val (component, taskId) = signIn()
        val navigator = component.tasks.notesNavigator

        val add = NoteItemPendingAction(taskId, NoteType.Task)
        navigator.onCommand(add)
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "New note" in Host.texts())
        Host.type("description_input", "Bring the mixer ")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        val stored = state.notes().notes.values.single()
        assertEquals("Bring the mixer" to taskId, stored.description to stored.ownerId)
        val note = add.getResult() as Note
        assertEquals(stored.id, note.id)

        val edit = NoteChangePendingAction(note)
        navigator.onAction(edit)
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Edit note" in Host.texts() && "Bring the mixer" in Host.texts())
        Host.type("description_input", "Bring two mixers")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertEquals("Bring two mixers", stored.description)
        val changed = (edit.getResult() as NoteChangePendingAction.NoteChange.Updated).note

        val delete = NoteChangePendingAction(changed)
        navigator.onAction(delete)
        Host.idle(minMs = 1_000)
        Host.tap("delete_button")
        Host.tap("Delete")
        Host.idle(minMs = 1_000)
        assertTrue(state.notes().notes.isEmpty())
        assertEquals(NoteChangePendingAction.NoteChange.Deleted(note.id), delete.getResult())
    }

    @Test
    fun aTaskNotSavedYetKeepsItsNoteAsADraft() {
        val (component, _) = signIn()
        val navigator = component.tasks.notesNavigator

        val first = NoteItemPendingAction.create(NoteType.Task, null)
        navigator.onSelectionChanged(null, first)
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Gate code 4411")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        val draft = first.getResult() as Note
        assertEquals("Gate code 4411" to 0, draft.description to draft.ownerId)
        assertTrue(state.notes().notes.isEmpty())

        navigator.onSelectionChanged(draft, NoteItemPendingAction.create(NoteType.Task, null))
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Gate code 4411" in Host.texts())
    }

    @Test
    fun aNoteOfATaskThatIsGoneIsRefusedAndTheScreenStays() {
        val (component, taskId) = signIn()
        val add = NoteItemPendingAction(taskId + 1000, NoteType.Task)
        component.tasks.notesNavigator.onCommand(add)
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Lost note")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertTrue(state.notes().notes.isEmpty())
        // the server's answer in a dialog (nothing to retry for a missing task); closed, the note screen stays
        assertTrue(Host.texts().toString(), "Not found" in Host.texts() && "Retry" !in Host.texts())
        Host.tap("Close")
        assertTrue(Host.texts().toString(), "New note" in Host.texts() && "Lost note" in Host.texts())
        assertTrue(runCatching { add.getResult() }.isFailure)
    }
}

