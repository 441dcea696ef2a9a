package app.timecards

import android.app.Application
import android.os.Looper
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.clock.TimeCardStack
import app.di2.TimeCardsGraph
import app.presenters.TimeCardsState
import app.presenters.TimeCardsViewModel
import app.timecard9.TimeCard
import app.timecard9.TimeCardsPage
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import host.AppRunner
import mi.AppModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.CrewServer
import server.ClockRoutes
import server.ServerState
import server.TimeCardRoutes
import server.TimeCardStore
import server.timeCards

/** The manager's time-card list (TimeCardsViewModel as TimeCardsGraph joins it) and approve all, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.timecards.list"])
class TimeCardsListTest {

    companion object {
        private val server by lazy { CrewServer.start(0) }
        private val stack by lazy {
            val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
            val org = server.state.createOrganization("Lee Builders", owner)
            val wes = server.state.addEmployee(org.id, server.state.createAccount("Wes", "Hall", null, null, "secret1"), ServerState.WORKER)
            // two closed cards of Wes's, one he is still working on, in the stand-in's week
            val now = maxOf(ServerState.now(), ClockRoutes.weekStart(server.state, org.id) + 7200)
            listOf(now - 7200 to now - 3600, now - 3000 to now - 600, now - 300 to null).forEach { (start, end) ->
                TimeCardStore.TimeCard(server.state.nextId(), org.id, wes.id, null, start).apply {
                    this.end = end
                    if (end != null) status = TimeCardStore.SUBMITTED
                    server.state.timeCards().cards[id] = this
                }
            }
            Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
            TimeCardStack(server, "ann@crew.test", "secret1")
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private val graph by lazy {
        TimeCardsGraph(
            stack.component, stack.retrofit, stack.retrofit, AppModule.provideSuspendableJob(lazy { stack.auth.employeeCache }),
            stack.auth.employeeCache, { stack.clock.ruleGroupCache }, { stack.clock.timeCardRepository },
            { stack.clock.timeCardUpdateNotifier }, { TimeCardStack.inert() }, { TimeCardStack.inert() }, { TimeCardStack.inert() },
        )
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(1_500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun page(vm: TimeCardsViewModel): TimeCardsPage {
        idleUntil { withState(vm) { it.timeCardsRequest is SuccessResult<*> || it.timeCardsRequest is FailResult<*> } }
        return withState(vm) { it.timeCardsRequest.value!! }
    }

    @Test
    fun listsTheWorkersCardsAndApprovesAllSubmittedOnes() {
        val vm = graph.viewModelFactories.getValue(TimeCardsViewModel::class.java).create(TimeCardsState()) as TimeCardsViewModel
        val cards = page(vm).entries
        assertEquals(listOf("Wes Hall"), cards.map { it.worker.personalDetails.fullName }.distinct())
        assertEquals(listOf(TimeCard.Status.Open::class, TimeCard.Status.Submitted::class, TimeCard.Status.Submitted::class), cards.map { it.status::class })

        vm.approveAll()
        idleUntil { withState(vm) { it.approveAllRequest is SuccessResult<*> } }
        // the open card stays open, the others are approved
        assertEquals(listOf(TimeCardStore.WORKING, TimeCardRoutes.APPROVED, TimeCardRoutes.APPROVED), server.state.timeCards().cards.values.sortedByDescending { it.start }.map { it.status })
    }
}
