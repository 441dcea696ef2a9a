package app.timecards

import android.app.Application
import app.clock.TimeCardStack
import app.clockin2.LoadTimeCardsUseCase
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardUpdate
import host.AppRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import server.CrewServer
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/** The time card's action log (the Logs tab's use case) as the server records the card's changes. */
@RunWith(AppRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.timecards"])
class TimeCardLogsTest {

    companion object {
        private val server by lazy { CrewServer.start(0) }
        private val stack by lazy {
            val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
            server.state.createOrganization("Lee Builders", owner)
            TimeCardStack(server, "ann@crew.test", "secret1")
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun anEditedCardLogsItsChangeWithTheReason() {
        val employee = stack.employee
        val org = employee.organizationId
        val start = Date(System.currentTimeMillis() / 60_000 * 60_000 - 3 * 3_600_000)
        val local = stack.clock.timeCardRepository.getTimeCard(
            TimeCardCreate(UUID.randomUUID().toString(), org, employee.info, start, null,
                TimeCard.ClockType.KioskClock, TimeZone.getDefault(), employee.getTimeApprover())
        )
        val update = stack.clock.updateTimeCard
        val open = update.summarize(TimeCardUpdate(org, local), true, true, false).blockingGet()
        val closed = update.summarize(TimeCardUpdate(org, open, endDate = Date(start.time + 3_600_000)), false, false, false).blockingGet()
        update.summarize(TimeCardUpdate(org, closed, reason = "Came in early", startDate = Date(start.time - 1_800_000)), false, false, false).blockingGet()

        val logs = LoadTimeCardsUseCase(stack.clock.timeCardRepository).load(org, closed.id).blockingGet()
        assertEquals(3, logs.size)
        assertEquals("Came in early", logs.last().reason)
        assertEquals(listOf(null, null), logs.dropLast(1).map { it.reason })
        assertEquals(true, logs.last().actions.single().startsWith("Start date changed from"))
    }
}
