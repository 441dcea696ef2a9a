package app.timecard.breaks

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.access.Employee
import app.bulkaction.BulkActionResult
import app.cache2.Duration2
import app.di2.AppComponent
import android.widget.NumberPicker
import android.widget.CheckBox
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.elvotec.crew.R
import app.schedule.ShiftBuilder
import app.timecard.create.NewTimeCardContent
import app.timecard9.TimeBreakEdit
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ClockRoutes
import server.ServerState
import server.TimeCardStore
import server.timeCards
import java.util.Date

/**
 * A worker adds a manual time card for themselves the way the add screen's view model submits it: the form's
 * content checked by ShiftBuilder, then one card a worker created through the app's repository on the stand-in.
 */
@RunWith(AppRunner::class)
class AddTimeCardTest {

    private val state get() = Host.server.state

    private fun signInWorker(asOwner: Boolean = false): Pair<AppComponent, Employee> {
        // the add screen's hours 0 and 1 of today lie in the past: before 02:00 the device is in a zone further east
        if (java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 2) java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+08:00"))
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // the add button asks for the plan's time tracking (a test's own call gives it) and finished company settings
        state.enableFeature(org.id, "TIME_TRACKING")
        org.state = "CA"
        val wes = state.createAccount("Wes", "Hall", "wes@example.com", null)
        state.addEmployee(org.id, wes, ServerState.WORKER)
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(if (asOwner) owner else wes).token).subscribe({}, {})
        val until = System.currentTimeMillis() + 20_000
        while (component.auth.employeeCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.idle(minMs = 1_000)
        return component to component.auth.employeeCache.peekValue()!!
    }

    private fun form(employee: Employee, start: Date?, end: Date?, breaks: List<TimeBreakEdit> = emptyList()) =
        AddTimeCardState(NewTimeCardContent(employee, null).copy(startDate = start, endDate = end, breakActions = breaks), employee)

    @Test
    fun workerAddsAClosedCardForThemselves() {
        val (component, wes) = signInWorker()
        val end = Date(System.currentTimeMillis() / 60_000 * 60_000 - 3_600_000)
        val start = Date(end.time - 4 * 3_600_000)

        val cards = ShiftBuilder().buildShifts(form(wes, start, end))
        var result: BulkActionResult? = null
        component.timeCards.createTimeCards.createForActions(cards, false).subscribe({ result = it }, { throw it })
        val until = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < until) Host.idle(minMs = 200)

        assertTrue(result.toString(), result!!.getFailures().isEmpty())
        val stored = state.timeCards().cardsOf(wes.organizationId, wes.infoId).single()
        assertEquals(start.time / 1000, stored.start)
        assertEquals(end.time / 1000, stored.end)
        assertFalse(stored.isOpen)
    }

    /** Every problem of the form comes back at once, so the screen can mark them all. */
    @Test
    fun invalidFormGathersEveryProblem() {
        val (_, wes) = signInWorker()
        val start = Date(System.currentTimeMillis() - 3_600_000)
        val errors = { s: AddTimeCardState -> runCatching { ShiftBuilder().buildShifts(s) }.exceptionOrNull() as FormValidationError }

        assertEquals(setOf(timecard.ui.TimecardValidationError.StartDateRequired), errors(form(wes, null, null)).results.toSet())
        val backwards = errors(form(wes, start, Date(start.time - 60_000), listOf(TimeBreakEdit.Create(start, Duration2.ZERO))))
        assertEquals(
            setOf(timecard.ui.TimecardValidationError.EndTimeShouldBeAfterStartTime, timecard.ui.TimecardValidationError.InvalidZeroDurationBreak),
            backwards.results.toSet(),
        )
        assertTrue(state.timeCards().cardsOf(wes.organizationId, wes.infoId).isEmpty())
    }

    /** A break whose end is picked equal to its start is marked as zero-length, not as outside the card. */
    @Test
    fun aZeroLengthBreakIsReportedAsZeroLength() {
        val (component, wes) = signInWorker()
        val end = Date(System.currentTimeMillis() / 60_000 * 60_000 - 3_600_000)
        val start = Date(end.time - 4 * 3_600_000)
        val vm = component.viewModelFactory().create(BreakEditorViewModel::class.java, form(wes, start, end)) as BreakEditorViewModel
        vm.applyAction(TimeBreakEdit.Create(Date(start.time + 3_600_000), Duration2.ZERO), true)
        Host.idle(minMs = 200)
        val error = (com.airbnb.mvrx.withState(vm) { it.createRequest } as app.auth.model.FailResult<*>).error as FormValidationError
        assertEquals(setOf(timecard.ui.TimecardValidationError.InvalidZeroDurationBreak), error.results.toSet())
    }

    /** Opens the row's time picker, turns its hour wheel to [hour] and confirms. */
    private fun pick(row: String, hour: Int) {
        Host.tap(row)
        val hours = Host.windows().reversed().firstNotNullOf { it.findViewById<NumberPicker>(R.id.hour_picker) }
        hours.value = hour
        (NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(hours) as NumberPicker.OnValueChangeListener)
            .onValueChange(hours, 0, hour)
        Host.tap("done_button")
    }

    /** From the Time cards tab: the list's add button opens the add screen; start and end picked, saved. */
    @Test
    fun workerAddsACardOnTheAddScreen() {
        val (component, wes) = signInWorker()
        Host.tap("Time cards")
        Host.tap("add_time_card_button")
        pick("Start time", hour = 0)
        pick("End time", hour = 1)
        Host.tap("save_time_card_button")
        Host.idle(minMs = 1_000)

        val stored = state.timeCards().cardsOf(wes.organizationId, wes.infoId).single()
        assertTrue("${stored.start}..${stored.end}", stored.end!! > stored.start)
        assertFalse(stored.isOpen)
    }

    /** For an owner: the worker picked on the add screen gets the card, with no sign-off form (the rule group asks none). */
    @Test
    @Config(qualifiers = "h1200dp") // the workers and approver rows come first: the end time row is on screen
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picker's rows are drawn
    fun ownerAddsACardForAWorker() {
        signInWorker(asOwner = true)
        Host.tap("Time cards")
        Host.tap("add_time_card_button")
        Host.tap("Select workers")
        val unpicked = mark("Wes Hall")
        Host.tap("Wes Hall")
        // the row draws its pick
        assertFalse(unpicked.sameAs(mark("Wes Hall")))
        Host.back()
        pick("Start time", hour = 0)
        pick("End time", hour = 1)
        Host.tap("save_time_card_button")
        Host.idle(minMs = 1_000)

        val wes = state.employees.values.single { it.role == ServerState.WORKER }
        val stored = state.timeCards().cards.values.single()
        assertEquals(wes.id, stored.employeeId)
        assertFalse(stored.isOpen)
    }

    /** The worker picker's row of [name], as drawn. */
    private fun mark(name: String): Bitmap {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val row = Host.windows().flatMap { views(it) }.filterIsInstance<CheckBox>().single { it.text == name }
        return Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }
    }

    /** A copy of Wes's card (a copy names no worker yet), after Ada was picked on an earlier opening of the picker: the copy's picker starts with no pick; Wes picked gets the copy, he alone. */
    @Test
    @Config(qualifiers = "h1200dp")
    fun aCopiedCardGoesToTheWorkerPickedForIt() {
        signInWorker(asOwner = true)
        val wes = state.employeesOf(state.findAccount("wes@example.com")!!.id).single()
        val start = ServerState.now() / 60 * 60 - 3 * 3600
        if (start < ClockRoutes.weekStart(state, wes.orgId)) state.org(wes.orgId).timezone = "Asia/Tokyo"
        val card = TimeCardStore.TimeCard(state.nextId(), wes.orgId, wes.id, null, start).apply { end = start + 3600; status = TimeCardStore.SUBMITTED; state.timeCards().cards[id] = this }
        Host.tap("Time cards")
        Host.tap("add_time_card_button")
        Host.tap("Select workers")
        Host.tap("Ada Lane")
        Host.back()
        Host.back()
        Host.tap("Wes Hall")
        Host.tap("more_options_button")
        Host.tap("Copy time card")
        Host.tap("Select workers")
        Host.tap("Wes Hall")
        Host.back()
        Host.tap("save_time_card_button")
        Host.idle(minMs = 1_000)

        assertEquals(listOf(wes.id), state.timeCards().cards.values.filter { it.id != card.id }.map { it.employeeId })
    }
}
