package app.clock

import android.app.Application
import app.cache2.Duration2
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardUpdate
import com.elvotec.crew.timecards.domain.model.TimeCardActionError
import org.junit.After
import org.junit.AfterClass
import android.net.Uri
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.annotation.Config
import server.CrewServer
import server.TimeCardStore
import server.timeCards
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/** Clock in and out through the app's time-card repository and update use case against the server stand-in. */
@RunWith(AppRunner::class)
// A sandbox of its own: the app's preferences are process-wide keys, and this class signs in once.
@Config(application = Application::class, instrumentedPackages = ["app.clock"])
class ClockInOutTest {

    companion object {
        private val server by lazy { CrewServer.start(0) }
        private val shared by lazy {
            val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
            server.state.createOrganization("Lee Builders", owner)
            TimeCardStack(server, "ann@crew.test", "secret1")
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private fun stack() = shared

    /** Each test starts clocked out. */
    @After
    fun clockOutOnTheServer() {
        server.state.timeCards().cards.values.forEach { it.status = TimeCardStore.SUBMITTED }
        shared.clock.currentTimeCardCache.clearCache()
    }

    /** What TimeCardClockIn does: a local open card, cached as current, then sent. */
    private fun TimeCardStack.clockIn(start: Date, photo: TimeCard.ClockInPhoto? = null): TimeCard {
        val employee = employee
        val local = clock.timeCardRepository.getTimeCard(
            TimeCardCreate(UUID.randomUUID().toString(), employee.organizationId, employee.info, start, null,
                TimeCard.ClockType.KioskClock, TimeZone.getDefault(), employee.getTimeApprover(), clockInPhoto = photo)
        )
        clock.currentTimeCardCache.putTimeCard(local)
        return clock.updateTimeCard.summarize(TimeCardUpdate(employee.organizationId, local), true, true, false).blockingGet()
    }

    @Test
    fun clockInOpensTheCardOnTheServerAndClockOutClosesIt() {
        val stack = stack()
        val start = Date(System.currentTimeMillis() / 60_000 * 60_000 - 3_600_000)
        val card = stack.clockIn(start)

        val stored = server.state.timeCards().cards.getValue(card.id)
        assertTrue(stored.isOpen)
        assertEquals(start.time / 1000, stored.start)
        assertEquals(TimeCard.Status.Open, card.status)
        assertEquals(card.id, stack.clock.currentTimeCardCache.peekValue()?.id)

        val end = Date(start.time + 1_800_000)
        val closed = stack.clock.updateTimeCard.summarize(TimeCardUpdate(card.orgId(stack), card, endDate = end), false, false, false).blockingGet()
        assertEquals(TimeCardStore.SUBMITTED, stored.status)
        assertEquals(end.time / 1000, stored.end)
        assertTrue(closed.status is TimeCard.Status.Submitted)
        // the summarized card leaves the current-card cache
        assertEquals(null, stack.clock.currentTimeCardCache.peekValue())
    }

    @Test
    fun aClockInWhileTheServerHoldsAnOpenCardTakesThatCard() {
        val stack = stack()
        val first = stack.clockIn(Date(System.currentTimeMillis() - 600_000))
        // the server refuses a second working card (400101) and the app loads the one it has
        val second = stack.clockIn(Date())
        assertEquals(first.id, second.id)
        assertEquals(1, server.state.timeCards().cards.values.count { it.isOpen })
    }

    @Test
    fun clockOutAfterALongDayWithoutABreakAsksForTheMandatoryBreak() {
        val stack = stack()
        val start = Date(System.currentTimeMillis() / 60_000 * 60_000 - 7 * 3_600_000)
        val card = stack.clockIn(start)
        val result = runCatching {
            stack.clock.updateTimeCard.summarize(TimeCardUpdate(card.orgId(stack), card, endDate = Date(start.time + 6 * 3_600_000)), false, false, false)
                .blockingGet()
        }
        val error = result.exceptionOrNull()
        assertNotNull(error)
        assertEquals("Meal break required", ((error as TimeCardActionError.MandatoryBreakRequired).result).title)
        assertTrue(server.state.timeCards().cards.getValue(card.id).isOpen)
    }

    @Test
    fun aBreakOnTheRunningCardIsStoredAndSatisfiesTheMealBreakRule() {
        val stack = stack()
        val start = Date(System.currentTimeMillis() / 60_000 * 60_000 - 7 * 3_600_000)
        val card = stack.clockIn(start)
        val withBreak = stack.clock.updateTimeCard.summarize(
            TimeCardUpdate(card.orgId(stack), card, breaks = listOf(TimeBreakEdit.Create(Date(start.time + 3 * 3_600_000), Duration2.minutes(30)))),
            false, false, false
        ).blockingGet()
        val stored = server.state.timeCards().cards.getValue(card.id)
        assertEquals(listOf(1800L), stored.breaks.map { it.durationSecs })
        assertEquals(1, withBreak.breaks.size)

        stack.clock.updateTimeCard.summarize(TimeCardUpdate(card.orgId(stack), withBreak, endDate = Date(start.time + 6 * 3_600_000)), false, false, false)
            .blockingGet()
        assertEquals(TimeCardStore.SUBMITTED, stored.status)
        // the break the server kept is sent back with its id, not added twice
        assertEquals(1, stored.breaks.size)
    }

    @Test
    fun aClockInWithoutNetworkIsKeptOnThePhoneAndSyncedLater() {
        val stack = stack()
        val start = Date(System.currentTimeMillis() / 60_000 * 60_000 - 600_000)
        stack.offline = true
        val local = try { stack.clockIn(start) } finally { stack.offline = false }
        assertTrue(local.id < 0)
        assertEquals(0, server.state.timeCards().cards.values.count { it.isOpen })

        // what the queued TimeCardSyncWork runs once the network is back
        assertEquals(0, stack.clock.synchronizer.map2(stack.clock.updateTimeCard).blockingGet())
        val stored = server.state.timeCards().cards.values.single { it.isOpen }
        assertEquals(start.time / 1000, stored.start)
        assertEquals(local.mobileId, stored.mobileId)
    }

    @Test
    fun aClockInWithAPhotoQueuesItsUpload() {
        val stack = stack()
        val photo = File.createTempFile("clock-in", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val card = stack.clockIn(Date(System.currentTimeMillis() - 60_000), TimeCard.ClockInPhoto.captured(Uri.fromFile(photo)))

        assertTrue(server.state.timeCards().cards.getValue(card.id).photoRequired)
        // the create hooks run in the background after the card comes back
        val uploads = { WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("com.elvotec.crew.features.clockin.photo_upload::tag").get() }
        repeat(1_500) { if (uploads().isEmpty()) Thread.sleep(20) }
        val upload = uploads().single()
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
        assertEquals(NetworkType.CONNECTED, upload.constraints.requiredNetworkType)
    }

    private fun TimeCard.orgId(stack: TimeCardStack) = stack.employee.organizationId
}
