package app.notes

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.AppComponent
import app.note.model.Attachment
import app.note.model.Note
import app.note.model.NoteAction
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import android.Manifest
import com.elvotec.crew.R
import host.AppRunner
import host.Host
import host.PermissionPrompt
import server.AccountRoutes
import server.ProjectStore
import server.area
import server.projects
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import recurrence.NeverRecurring
import recurrence.TaskMutation
import server.notes
import server.timeCards
import java.util.Date
import java.util.TimeZone

/**
 * A task's note on the note screen (NoteFragment), opened through the app's notes navigator as the task's screen
 * opens it: written and saved, opened again and changed, then deleted, each reaching the stand-in and handed back.
 */
@RunWith(AppRunner::class)
class NoteScreenTest {

    private val state get() = Host.server.state

    private fun signIn(vararg features: String): Pair<AppComponent, Int> {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        (listOf("SCHEDULING_AND_TASKS") + features).forEach { state.enableFeature(org.id, it) }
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

    @Test
    fun aNotesFileIsDownloadedAndOpenedFromTheNoteScreen() {
        val (component, taskId) = signIn()
        val orgId = component.auth.employeeCache.peekValue()!!.organizationId
        val notes = component.tasks.notes
        val note = notes.create(orgId, NoteAction.Create(taskId, NoteType.Task, "See the plan")).blockingGet()
        val file = state.notes().addFile(state, orgId, "Plan", "plan.pdf", "application/pdf", ByteArray(2_000) { it.toByte() })
        val attached = Attachment(file.id, orgId, file.name, file.fileName, file.mimeType, Date())
        notes.update(orgId, NoteAction.Update(note.id, NoteType.Task, "See the plan", null, listOf(attached), null, null)).blockingGet()
        ShadowEnvironment.addExternalDir("sdcard") // the phone's shared storage, where downloads go

        component.tasks.notesNavigator.onAction(NoteChangePendingAction(notes.list(orgId, taskId, NoteType.Task).blockingGet().single()))
        Host.idle(minMs = 1_000)
        Host.tap("Plan")
        Host.idle(minMs = 2_000)
        val opened = Host.opened.last { it.action == Intent.ACTION_VIEW }
        assertTrue(opened.dataString, opened.dataString!!.endsWith("plan.pdf"))
    }

    @Test
    fun aTimeCardsNoteIsAddedChangedAndDeletedFromTheCard() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", "wes@example.com", null), server.ServerState.WORKER)
        // Wes's two hours, ended an hour ago (two if that was in the hour after midnight, so that the card stays on its day), in the stand-in's week
        val end = (server.ServerState.now() - 3600).let { if (java.time.Instant.ofEpochSecond(it).atOffset(java.time.ZoneOffset.UTC).hour == 0) it - 3600 else it }
            .coerceAtLeast(server.ClockRoutes.weekStart(state, org.id) + 2 * 3600)
        val card = server.TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, end - 2 * 3600).apply {
            this.end = end
            status = server.TimeCardStore.SUBMITTED
            approverId = state.employeesOf(owner.id).first().id
            state.timeCards().cards[id] = this
        }
        val app = RuntimeEnvironment.getApplication()
        ((app as CrewApp).component() as AppComponent).auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.tap("Time cards")
        idleUntil { "Wes Hall" in it }
        Host.tap("Wes Hall")
        idleUntil { "Notes" in it }
        Host.tap("Notes")
        idleUntil { "Add note" in it }

        Host.tap("Add note")
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Gate was locked")
        Host.tap("save_button")
        idleUntil { "Gate was locked" in it && "New note" !in it }
        val stored = state.notes().notes.values.single()
        assertEquals(Triple("Gate was locked", "time_cards", card.id), Triple(stored.description, stored.folder, stored.ownerId))

        // the note's row on the card opens it to edit, then to delete
        Host.tap("Gate was locked")
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Gate was locked at seven")
        Host.tap("save_button")
        idleUntil { "Gate was locked at seven" in it }
        assertEquals("Gate was locked at seven", stored.description)
        Host.tap("Gate was locked at seven")
        Host.idle(minMs = 1_000)
        Host.tap("delete_button")
        Host.tap("Delete")
        idleUntil { "Gate was locked at seven" !in it }
        assertTrue(state.notes().notes.isEmpty())
        assertTrue(Host.texts().toString(), "Add note" in Host.texts() && "Gate was locked at seven" !in Host.texts())
    }

    @Test
    fun aPhotoTakenWithTheCameraIsAttachedToTheNote() {
        val (component, taskId) = signIn()
        // the notifications prompt of the start is answered first (the phone asks one thing at a time)
        PermissionPrompt.answer(allow = false)
        component.tasks.notesNavigator.onCommand(NoteItemPendingAction(taskId, NoteType.Task))
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Cracked slab")
        Host.tap("take_photos_button")
        // the phone asks for the camera; allowed, its camera app takes the picture and the note uploads it
        idleUntil { PermissionPrompt.asking == listOf(Manifest.permission.CAMERA) }
        PermissionPrompt.answer(allow = true)
        idleUntil { Host.activity.findViewById<android.view.ViewGroup>(R.id.photos_list_view).childCount > 0 && Host.activity.findViewById<android.view.View>(R.id.save_button).isEnabled }
        Host.tap("save_button")
        idleUntil { state.notes().notes.isNotEmpty() }
        val photo = state.notes().notes.values.single().photos.single()
        assertTrue(photo, state.area { AccountRoutes.PhotoStore() }.objects.keys.any { photo.endsWith(it) })
    }

    @Test
    fun aNotesLocationIsAWorkSitePickedInTheSearch() {
        // the work sites of the organization's projects (project tracking is a paid feature, given here)
        val (component, taskId) = signIn("PROJECT_TRACKING")
        val orgId = component.auth.employeeCache.peekValue()!!.organizationId
        val site = ProjectStore.WorkSite(state.nextId(), orgId, "Depot", "p1", "1 Main St, Springfield", 40.0, -89.0, 100f)
        state.projects().workSites[site.id] = site
        val project = ProjectStore.Project(state.nextId(), orgId, "Harbor Bridge", 0, 0).apply { workSiteIds = listOf(site.id) }
        state.projects().projects[project.id] = project
        component.tasks.notesNavigator.onCommand(NoteItemPendingAction(taskId, NoteType.Task))
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Gate was locked")
        // the location opens the search of the work sites' projects
        Host.tap("location_value_field")
        idleUntil { "Depot" in it }
        Host.tap("Depot")
        idleUntil { "Gate was locked" in it }
        Host.tap("save_button")
        idleUntil { state.notes().notes.isNotEmpty() }
        val stored = state.notes().notes.values.single()
        assertEquals(site.id to project.id, stored.workSiteId to stored.projectId)
    }

    @Test
    fun aNotesLocationIsAPlacePickedInTheSearch() {
        // without project tracking (a new organization's) the location is searched among places
        val (component, taskId) = signIn()
        component.tasks.notesNavigator.onCommand(NoteItemPendingAction(taskId, NoteType.Task))
        Host.idle(minMs = 1_000)
        Host.type("description_input", "Met the inspector")
        Host.tap("location_value_field")
        Host.idle(minMs = 1_000)
        Host.type("search_query_input", "500 E Madison")
        idleUntil { it.any { t -> "Union Station" in t } }
        Host.tap("Union Station")
        idleUntil { "Met the inspector" in it }
        assertTrue(Host.texts().toString(), "Union Station, 500 E Madison St, Springfield, IL 62701" in Host.texts())
        Host.tap("save_button")
        idleUntil { state.notes().notes.isNotEmpty() }
        assertEquals("place-union-station", state.notes().notes.values.single().placeId)
    }

    /** Idles until [shown] holds (the stand-in answers on another thread, late on a busy machine). */
    private fun idleUntil(shown: (List<String>) -> Boolean) {
        repeat(60) { if (shown(Host.texts())) return else Host.idle(minMs = 500) }
    }
}
