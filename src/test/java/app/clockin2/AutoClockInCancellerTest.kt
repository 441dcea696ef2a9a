package app.clockin2

import android.app.Application
import app.background.BackgroundStack
import app.clock.TimeCardStack
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardUpdate
import host.AppRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import server.CrewServer
import server.TimeCardStore
import server.timeCards
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/** Leaving the site within a minute of an automatic clock-in undoes it; later exits, or other cards, are kept. */
@RunWith(AppRunner::class)
// A sandbox of its own: the app's preferences are process-wide keys, and this class signs in once.
@Config(application = Application::class, instrumentedPackages = ["app.clockin2"])
class AutoClockInCancellerTest {

    companion object {
        private val server by lazy { CrewServer.start(0) }
        private val shared by lazy { BackgroundStack(server) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    /** A GPS clock-in made on this phone [agoMs] ago, open on the server. */
    private fun TimeCardStack.clockIn(agoMs: Long, auto: Boolean): TimeCard {
        val employee = employee
        val local = clock.timeCardRepository.getTimeCard(
            TimeCardCreate(UUID.randomUUID().toString(), employee.organizationId, employee.info, Date(System.currentTimeMillis() - agoMs), null,
                TimeCard.ClockType.GPS(clock.trackingSession.getOrCreateSession(true).first), TimeZone.getDefault(), employee.getTimeApprover(),
                details = TimeCard.Details(isAutoClockIn = auto))
        )
        clock.currentTimeCardCache.putTimeCard(local)
        val sent = clock.updateTimeCard.summarize(TimeCardUpdate(employee.organizationId, local), true, true, false).blockingGet()
        // the server names the phone that made it (the app's Elvotec-Agent header, which this stack doesn't send)
        return sent.copy(createdByDeviceId = component.deviceIdPreference.value, createdDate = Date(System.currentTimeMillis() - agoMs)).also { clock.currentTimeCardCache.putTimeCard(it) }
    }

    @Test
    fun aQuickExitAfterAnAutoClockInDeletesTheCardAndSnoozes() {
        val stack = shared.stack
        val card = stack.clockIn(0, auto = true)
        assertTrue(server.state.timeCards().cards.getValue(card.id).isOpen)

        assertTrue(shared.graph.autoClockInCanceller.cancel())
        Thread.sleep(500)
        assertEquals(TimeCardStore.DELETED, server.state.timeCards().cards.getValue(card.id).status)
        assertEquals(null, stack.clock.currentTimeCardCache.peekValue())
        assertEquals(null, stack.clock.trackingSession.getCurrentSession())
        // no new automatic clock-in for a while
        assertFalse(stack.clock.autoClockInDelay.isDelayPassed)
    }

    @Test
    fun aLaterExitOrAHandMadeCardIsKept() {
        val stack = shared.stack
        val manual = stack.clockIn(0, auto = false)
        assertFalse(shared.graph.autoClockInCanceller.cancel())
        server.state.timeCards().cards.getValue(manual.id).status = TimeCardStore.SUBMITTED
        stack.clock.currentTimeCardCache.clearCache()

        val old = stack.clockIn(2 * 60_000, auto = true)
        assertFalse(shared.graph.autoClockInCanceller.cancel())
        assertTrue(server.state.timeCards().cards.getValue(old.id).isOpen)
    }
}
