package com.elvotec.crew.features.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.background.BackgroundStack
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import com.elvotec.crew.features.notifications.data.TimeCardNotificationWorker
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import com.elvotec.crew.features.notifications.data.fcm.NotificationsService
import host.AppRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.CrewServer
import server.devices

/** Push: the token is registered, messages become notifications; the open card keeps its ongoing notification. */
@RunWith(AppRunner::class)
// A sandbox of its own: the app's preferences are process-wide keys, and this class signs in once.
@Config(application = Application::class, instrumentedPackages = ["com.elvotec.crew.features.notifications"])
class NotificationsTest {

    companion object {
        private val server by lazy { CrewServer.start(0) }
        private val shared by lazy { BackgroundStack(server) }
        val stack get() = shared.stack
        val graph get() = shared.graph

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private val notifications get() = shadowOf(stack.app.getSystemService(NotificationManager::class.java))

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun deliver(intent: Intent) {
        graph
        Robolectric.buildService(NotificationsService::class.java).create().get().handleIntent(intent)
        idle()
    }

    private fun push(id: String, title: String, extra: Map<String, String> = emptyMap()) = deliver(
        Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", id)
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", "$title body")
            .apply { extra.forEach { (k, v) -> putExtra(k, v) } }
    )

    private fun titles() = notifications.allNotifications.map { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() }

    @Test
    fun pushesWhileSignedOutAndIntercomPushesAreNotShown() {
        graph
        stack.auth.authTokenPreference.clear()
        try {
            push("m-2", "Shift moved")
        } finally {
            stack.auth.authTokenPreference.setAuthSession(stack.auth.accountRepository.signInWithEmail("ann@crew.test", "secret1").blockingGet())
        }
        push("m-3", "New message from support", mapOf("intercom_push_type" to "reply"))
        assertTrue(titles().none { it == "Shift moved" || it == "New message from support" })
        assertEquals("reply", IntercomPushClient.pushes.last()["intercom_push_type"])
    }

    @Test
    fun theOpenCardKeepsAnOngoingNotificationUntilItCloses() {
        graph
        val employee = stack.employee
        val card = stack.clock.timeCardRepository.getTimeCard(
            TimeCardCreate(UUID.randomUUID().toString(), employee.organizationId, employee.info, Date(System.currentTimeMillis() - 5_400_000), null,
                TimeCard.ClockType.KioskClock, TimeZone.getDefault(), employee.getTimeApprover())
        )
        stack.clock.currentTimeCardCache.putTimeCard(card)
        idle()
        assertEquals("On the clock", notifications.getNotification(1).extras.getCharSequence(NotificationCompat.EXTRA_TITLE))
        val work = WorkManager.getInstance(stack.app).getWorkInfosForUniqueWork("clock_notification_worker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        // the worker WorkManager starts a minute later, made by the app's worker factory, posts it again
        stack.app.getSystemService(NotificationManager::class.java).cancel(1)
        assertEquals(ListenableWorker.Result.success(), shared.runWorker(TimeCardNotificationWorker::class.java))
        assertTrue(notifications.getNotification(1).extras.getCharSequence(NotificationCompat.EXTRA_TEXT)!!.startsWith("1h "))

        stack.clock.currentTimeCardCache.clearCache(true)
        idle()
        assertEquals(null, notifications.getNotification(1))
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(stack.app).getWorkInfosForUniqueWork("clock_notification_worker").get().single().state)
    }

    @Test
    fun aNewTokenIsRegisteredAndAPushIsShown() {
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-7"))
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val deadline = System.currentTimeMillis() + 30_000
        while (server.state.devices().byId.isEmpty() && System.currentTimeMillis() < deadline) idle()
        assertEquals("fcm-token-7", server.state.devices().byId.values.single().token)

        push("m-1", "Your time card was approved")
        val shown = notifications.allNotifications.single { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE) == "Your time card was approved" }
        // the notification opens the app with the push's data, marked as a push for DeepLinkHandler
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals("push", opens.getStringExtra("elvotec.NotificationResolver.messageTypeKey"))
    }
}
