package app.forms

import app.access.EmployeeInfo
import app.auth.model.ResultHolder
import app.di2.AppComponent
import app.model.OrgSummary
import app.nav.NavigateTo
import app.auth.model.FragmentDestination
import app.auth.model.toSerializableSet
import app.timecard.injection.TimecardPresenterFactory
import app.timecard.injection.WorkerSelectionState
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState
import server.TeamStore
import server.team

/**
 * The shared pickers that time off, a new time card and tasks open, pushed through the app's
 * navigation as their callers push them: each lists its choices, and leaving it hands the pick
 * back under the caller's result key.
 */
@RunWith(AppRunner::class)
class PickersTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    private fun signInAndLaunch() {
        // Firebase starts with the process on a phone (its init provider), before the stored sign-in.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
    }

    private fun open(destination: FragmentDestination, key: ResultHolder) {
        component.start.navigationController.navigateTo(NavigateTo(destination, key))
        Host.idle(minMs = 500)
    }

    @Test
    fun employeeGroupsAreTheOrganizationsTeamsAndThePickComesBack() {
        val crew = TeamStore.Group(state.nextId(), org.id, "Roof crew", emptyList(), emptyList(), true)
        state.team().groups[crew.id] = crew
        val other = state.createOrganization("Other Co", state.createAccount("Oz", "Reed", "oz@example.com", null))
        val theirs = TeamStore.Group(state.nextId(), other.id, "Their crew", emptyList(), emptyList(), true)
        state.team().groups[theirs.id] = theirs
        signInAndLaunch()

        val key = EmptySelection()
        open(EmployeeGroupSelectionAction(emptySet()), key)
        val shown = Host.texts()
        assertTrue(shown.toString(), "Roof crew" in shown && "Their crew" !in shown)
        Host.tap("Roof crew")
        Host.idle(minMs = 500)
        Host.back()

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Roof crew"), (key.getResult() as Set<OrgSummary>).map { it.name })
    }

    @Test
    fun workersAreFoundByNameAndThePickComesBack() {
        state.addEmployee(org.id, state.createAccount("Ben", "Moss", "ben@example.com", null), ServerState.WORKER)
        state.addEmployee(org.id, state.createAccount("Cy", "Hart", "cy@example.com", null), ServerState.WORKER)
        signInAndLaunch()
        val workers = component.auth.employeeCache.peekValue()!!.organization.workers.toList()

        val key = MarkerState()
        open(WorkerSelectionAction(workers, emptySet()), key)
        Host.type("search_query_input", "moss")
        Host.idle(minMs = 500)
        val found = Host.texts()
        assertTrue(found.toString(), "Ben Moss" in found && "Cy Hart" !in found)
        Host.tap("Ben Moss")
        Host.idle(minMs = 500)
        Host.back()

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Ben Moss"), (key.getResult() as Set<EmployeeInfo>).map { it.personalDetails.fullName })
    }

    @Test
    fun employeesAreLoadedFromTheOrganizationAndOnlyOneIsKeptInSingleChoice() {
        state.addEmployee(org.id, state.createAccount("Ben", "Moss", "ben@example.com", null), ServerState.WORKER)
        state.addEmployee(org.id, state.createAccount("Cy", "Hart", "cy@example.com", null), ServerState.WORKER)
        signInAndLaunch()

        val key = MarkerState()
        open(EmployeeSelectionAction(emptySet(), isMulti = false), key)
        Host.idle(minMs = 1_000)
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lane", "Ben Moss", "Cy Hart")))
        Host.tap("Ben Moss")
        Host.idle(minMs = 300)
        Host.tap("Cy Hart")
        Host.idle(minMs = 500)
        Host.back()

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Cy Hart"), (key.getResult() as Set<EmployeeInfo>).map { it.personalDetails.fullName })
    }

    @Test
    fun theWorkerPickerFactoryTakesTheNavigatorTheAppGivesThePicker() {
        val factory = TimecardPresenterFactory.create(Provider { component.start.navigationController })
        assertNotNull(factory.get(WorkerSelectionState(emptySet<Int>().toSerializableSet(), emptySet(), emptyList())))
    }
}
