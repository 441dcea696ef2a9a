package app.background

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.clock.TimeCardStack
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardUpdate
import java.util.Date
import java.util.TimeZone
import app.core.error.ServiceFactory
import app.di2.BackgroundGraph
import app.factory.MapWorkerFactory
import app.notifications.NotificationIntents
import server.CrewServer
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The background graph as the shell builds it, on a signed-in [TimeCardStack] (Ann Lee of Lee Builders), with its
 * start-time parts created (the tracker's delegate only where a test asks: the tracker is process-wide and each
 * test starts it afresh). Preferences are process-wide keys, so a test class builds this once.
 */
class BackgroundStack(server: CrewServer) {
    val stack = run {
        val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
        server.state.createOrganization("Lee Builders", owner)
        TimeCardStack(server, "ann@crew.test", "secret1")
    }
    val app = stack.app
    val graph = BackgroundGraph(stack.component, object : ServiceFactory() {
        override fun <T> create(clazz: Class<T>): T = stack.retrofit.create(clazz)
        override fun retrofit() = stack.retrofit
        override fun publicRetrofit() = stack.retrofit
        override fun authedRetrofit() = stack.retrofit
    }, { stack.auth }, { stack.clock }, { TimeCardStack.inert() }) {
        // what DeepLinkHandler hands in: each screen's link
        object : NotificationIntents {
            private fun link(path: String) = Intent(Intent.ACTION_VIEW).setPackage(app.packageName).putExtra("link", path)
            override fun openInbox() = link("inbox")
            override fun openSchedule() = link("schedule")
            override fun openSettings() = link("clock?reason=start-break")
            override fun openShift() = link("clock")
            override fun openTimeCard() = link("clock?reason=end-break")
        }
    }.also { it.pushTokenRegistrar; it.notificationHandler; it.partnerAppsScheduler }

    /** A GPS clock-in made on this phone [agoMs] ago, open on the server. */
    fun clockIn(stack: TimeCardStack, agoMs: Long, auto: Boolean): TimeCard = with(stack) {
        val employee = employee
        val local = clock.timeCardRepository.getTimeCard(
            TimeCardCreate(UUID.randomUUID().toString(), employee.organizationId, employee.info, Date(System.currentTimeMillis() - agoMs), null,
                TimeCard.ClockType.GPS(clock.trackingSession.getOrCreateSession(true).first), TimeZone.getDefault(), employee.getTimeApprover(),
                details = TimeCard.Details(isAutoClockIn = auto))
        )
        clock.currentTimeCardCache.putTimeCard(local)
        val sent = clock.updateTimeCard.summarize(TimeCardUpdate(employee.organizationId, local), true, true, false).blockingGet()
        // the server names the phone that made it (the app's Elvotec-Agent header, which this stack doesn't send)
        sent.copy(createdByDeviceId = component.deviceIdPreference.value, createdDate = Date(System.currentTimeMillis() - agoMs)).also { clock.currentTimeCardCache.putTimeCard(it) }
    }

    /** Runs a worker as WorkManager does once it is due: made by the app's worker factory, then started. */
    fun runWorker(worker: Class<out ListenableWorker>) = runWorker(app, MapWorkerFactory(graph.workers), worker.name)
}

private val executor = Executors.newSingleThreadExecutor()

/** Runs the worker [className] as WorkManager does once it is due: made by [factory], then started. */
fun runWorker(app: Context, factory: WorkerFactory, className: String): ListenableWorker.Result {
    val params = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
        WorkManagerTaskExecutor(executor), factory, { _, _, _ -> throw AssertionError() }, { _, _, _ -> throw AssertionError() },
    )
    return factory.createWorkerWithDefaultFallback(app, className, params)!!.startWork().get()
}
