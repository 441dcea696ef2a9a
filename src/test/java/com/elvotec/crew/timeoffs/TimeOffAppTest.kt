package com.elvotec.crew.timeoffs

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import app.auth.model.FragmentDestination
import app.di2.AppComponent
import app.nav.NavigateTo
import app.timeoff.ui.TimeOffDetailKey
import app.timeoff.ui.TimeOffRequestScreen
import app.timeoff.ui.TimeOffResultWrapper
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState
import server.TimeOffRoutes

/**
 * Time off from the app's navigation, as the time-off list and its rows push their screens: a
 * worker asks for a day off through the request form and edits a pending request from its detail screen, an admin
 * declines a request with a reason or cancels one (approving one runs from the Time cards tab: TimeCardsTabTest).
 */
@RunWith(AppRunner::class)
class TimeOffAppTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val admin = state.employees.values.single { it.orgId == org.id && it.accountId == owner.id }
    private val wesAccount = state.createAccount("Wes", "Hall", "wes@example.com", null)
    private val wes = state.addEmployee(org.id, wesAccount, ServerState.WORKER).also { it.timeApproverId = admin.id }
    private val requests = state.area(TimeOffRoutes.Store::class.java) { TimeOffRoutes.Store() }
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    private fun signInAndOpen(account: ServerState.Account, destination: FragmentDestination) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        component.auth.sessionUseCase.loginWithToken(state.startSession(account).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        component.start.navigationController.navigateTo(NavigateTo(destination, TimeOffResultWrapper()))
        Host.idle(minMs = 1_000)
    }

    @Test
    fun aWorkerRequestsADayOffFromTheForm() {
        state.enableFeature(org.id, "TIME_OFF_MANAGEMENT")
        signInAndOpen(wesAccount, TimeOffRequestScreen(org.id, TimeOffRequestFormState.Mode.CreateMode))
        Host.tap("Type of leave")
        Host.tap("Vacation")
        assertTrue(Host.texts().toString(), "Vacation" in Host.texts() && "Select" !in Host.texts())
        Host.tap("Add time")
        // the hours a day, eight at first: the picker's columns read hours | minutes | seconds
        Host.tap("duration_picker_text")
        assertEquals(listOf(8, 0, 0), views(Host.windows().last()).filterIsInstance<NumberPicker>().map { it.value })
        Host.tap("OK")
        // today is picked, at the form's eight hours a day
        Host.tap("Done")
        Host.tap("Save")
        Host.idle(minMs = 1_000)

        val request = requests.requests.values.single()
        assertEquals(listOf(wes.id, admin.id, 1), listOf(request.employeeId, request.approverId, request.days.size))
        assertEquals(8 * 3600L, request.days.single().duration)
    }

    /** Saving a request for no one marks the fields it still needs: the workers or the employee groups. */
    @Test
    fun savingARequestForNoOneMarksItsWorkersAndGroups() {
        state.enableFeature(org.id, "TIME_OFF_MANAGEMENT")
        signInAndOpen(owner, TimeOffRequestScreen(org.id, TimeOffRequestFormState.Mode.CreateMode))
        Host.tap("Type of leave")
        Host.tap("Vacation")
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        val marked = Host.windows().flatMap { views(it) }.filterIsInstance<TextView>().filter { it.text is Spanned }.map { it.text.toString() }
        assertTrue(marked.toString(), marked.containsAll(listOf("Workers", "Employee groups")))
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun pendingRequest(): TimeOffRoutes.Request {
        val vacation = TimeOffRoutes.Policy(state.nextId(), "Vacation", "paid")
        requests.policies[org.id] = listOf(vacation)
        return TimeOffRoutes.Request(state.nextId(), org.id, wes.id, wes.id, ServerState.now()).also {
            it.days = listOf(TimeOffRoutes.Day(vacation.id, ServerState.now() / ServerState.DAY * ServerState.DAY, 8 * 3600L))
            requests.requests[it.id] = it
        }
    }

    @Test
    fun anAdminDeclinesARequestWithAReason() {
        val request = pendingRequest()
        signInAndOpen(owner, TimeOffDetailKey(request.id))
        Host.tap("Decline")
        Host.type("valueInput", "Busy week")
        Host.tap("Submit")
        Host.idle(minMs = 1_000)
        assertEquals("declined" to "Busy week", request.status to request.reason?.text)
    }

    @Test
    fun anAdminCancelsARequest() {
        val request = pendingRequest()
        signInAndOpen(owner, TimeOffDetailKey(request.id))
        Host.tap("Cancel request")
        Host.idle(minMs = 1_000)
        assertEquals(null, requests.requests[request.id])
    }

    @Test
    fun aWorkerEditsHisPendingRequest() {
        val request = pendingRequest()
        val sick = TimeOffRoutes.Policy(state.nextId(), "Sick leave", "paid")
        requests.policies[org.id] = requests.policies.getValue(org.id) + sick
        request.note = TimeOffRoutes.Note(state.nextId(), "Family trip", wesAccount.id, ServerState.now())
        signInAndOpen(wesAccount, TimeOffDetailKey(request.id))
        Host.tap("Edit request")
        Host.idle(minMs = 1_000)
        Host.tap("Type of leave")
        Host.tap("Sick leave")
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(listOf(sick.id), request.days.map { it.policyId })
        // his note stays his note, and the open detail shows the edit, the note once
        assertEquals("Family trip" to null, request.note?.text to request.reason?.text)
        for (i in 1..60) if (Host.texts().none { "Sick leave" in it }) Host.idle(minMs = 500) else break
        val detail = Host.texts().joinToString("\n")
        assertTrue(detail, "Sick leave" in detail && detail.split("Family trip").size == 2)
    }

    /** A day of just under two hours reads two hours on the request form, not one hour and sixty minutes. */
    @Test
    fun aDayOfJustUnderTwoHoursReadsTwoHours() {
        val request = pendingRequest().apply { days.single().duration = 2 * 3600L - 30 }
        signInAndOpen(wesAccount, TimeOffDetailKey(request.id))
        Host.tap("Edit request")
        Host.idle(minMs = 1_000)
        val form = Host.texts().joinToString("\n")
        assertTrue(form, "2h 0m" in form)
    }
}
