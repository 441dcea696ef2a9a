package app.clockin2

import android.app.Application
import app.background.BackgroundStack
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

    @Test
    fun aQuickExitAfterAnAutoClockInDeletesTheCardAndSnoozes() {
        val stack = shared.stack
        val card = shared.clockIn(stack, 0, auto = true)
        assertTrue(server.state.timeCards().cards.getValue(card.id).isOpen)

        assertTrue(shared.graph.autoClockInCanceller.cancel())
        repeat(150) { if (server.state.timeCards().cards.getValue(card.id).status != TimeCardStore.DELETED || stack.clock.currentTimeCardCache.peekValue() != null || stack.clock.trackingSession.getCurrentSession() != null) Thread.sleep(200) }
        assertEquals(TimeCardStore.DELETED, server.state.timeCards().cards.getValue(card.id).status)
        assertEquals(null, stack.clock.currentTimeCardCache.peekValue())
        assertEquals(null, stack.clock.trackingSession.getCurrentSession())
        // no new automatic clock-in for a while
        assertFalse(stack.clock.autoClockInDelay.isDelayPassed)
    }

    @Test
    fun aLaterExitOrAHandMadeCardIsKept() {
        val stack = shared.stack
        val manual = shared.clockIn(stack, 0, auto = false)
        assertFalse(shared.graph.autoClockInCanceller.cancel())
        server.state.timeCards().cards.getValue(manual.id).status = TimeCardStore.SUBMITTED
        stack.clock.currentTimeCardCache.clearCache()

        val old = shared.clockIn(stack, 2 * 60_000, auto = true)
        assertFalse(shared.graph.autoClockInCanceller.cancel())
        assertTrue(server.state.timeCards().cards.getValue(old.id).isOpen)
    }
}
