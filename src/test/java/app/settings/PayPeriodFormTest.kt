package app.settings

import app.di2.AppComponent
import app.garmelin.PayPeriodsScreen
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.PayPeriodRoutes
import server.PayPeriodRoutes.paySchedules
import java.time.Instant
import java.time.ZoneId

/** Adding and editing a pay schedule from the pay-periods list, as the settings row opens it. */
@RunWith(AppRunner::class)
class PayPeriodFormTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)

    private fun openList() {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        val organization = component.auth.employeeCache.peekValue()!!.organization
        component.start.navigationController.navigateTo(NavigateTo(PayPeriodsScreen(organization)))
        Host.idle()
    }

    private fun chooseMonthlyFromMarch() {
        openList()
        Host.tap("add_pay_period_button")
        Host.idle()
        Host.tap("Choose a frequency")
        Host.tap("Monthly")
        Host.tap("First month")
        Host.tap("March")
        Host.tap("Start day")
        Host.tap("Wednesday")
    }

    @Test
    fun aMonthlyScheduleAddedFromTheListIsStoredAndListed() {
        chooseMonthlyFromMarch()
        Host.tap("save_button")
        Host.idle(minMs = 500)
        val stored = state.paySchedules().schedules.values.single()
        assertEquals(listOf("monthly", 3), listOf(stored.type, stored.startDay))
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Pay periods", "Monthly")))
        // it starts at midnight of the first month in the schedule's zone, not the device's
        val start = Instant.ofEpochSecond(stored.reference!!).atZone(ZoneId.of(stored.timezone))
        assertEquals(listOf(3, 1, 0), listOf(start.monthValue, start.dayOfMonth, start.hour))
    }

    @Test
    fun aTwiceAMonthScheduleStartsOnTheHalfOfTheMonthPicked() {
        openList()
        Host.tap("add_pay_period_button")
        Host.idle()
        Host.tap("Choose a frequency")
        Host.tap("Twice a month")
        Host.tap("First month")
        Host.tap("16th February")
        Host.tap("Start day")
        Host.tap("Wednesday")
        Host.tap("save_button")
        Host.idle(minMs = 500)
        val start = state.paySchedules().schedules.values.single().let { Instant.ofEpochSecond(it.reference!!).atZone(ZoneId.of(it.timezone)) }
        assertEquals(listOf(2, 16), listOf(start.monthValue, start.dayOfMonth))
    }

    @Test
    fun aTimeZonePickedLastKeepsTheChosenSchedule() {
        chooseMonthlyFromMarch()
        Host.scroll()
        Host.tap("America/New York")
        Host.tap("US/Central")
        Host.tap("save_button")
        Host.idle(minMs = 500)
        val stored = state.paySchedules().schedules.values.single()
        assertEquals(listOf("monthly", 3, "US/Central"), listOf(stored.type, stored.startDay, stored.timezone))
    }

    @Test
    fun aWeeklyScheduleEditedFromTheListBecomesBiWeekly() {
        val weekly = PayPeriodRoutes.Schedule(state.nextId(), org.id, "weekly", 1, null, org.timezone)
        state.paySchedules().schedules[weekly.id] = weekly
        openList()
        Host.tap("Weekly")
        Host.idle()
        assertTrue(Host.texts().toString(), "Edit pay period" in Host.texts())
        Host.tap("Weekly")
        Host.tap("Every two weeks")
        Host.tap("save_button")
        Host.idle(minMs = 500)
        assertEquals(listOf(weekly), state.paySchedules().schedules.values.toList())
        assertEquals("bi-weekly", weekly.type)
    }
}
