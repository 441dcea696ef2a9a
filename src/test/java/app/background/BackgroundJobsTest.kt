package app.background

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.startup.InitializationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di2.AppComponent
import com.elvotec.core.logging.CrashlyticsTree
import app.logging.GeofenceTracker
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.meerkat.MeerkatBootReceiver
import com.elvotec.crew.features.notifications.data.fcm.NotificationsService
import com.elvotec.crew.meerkat.activitytransition.ActivityTransitionBroadcastReceiver
import com.elvotec.crew.meerkat.location.LocationUpdatesService
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.Geofence
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.elvotec.crew.meerkat.geofence.GeofenceBroadcastReceiver
import app.geofence.visit.GeofenceVisitId
import app.geofence2.GeofenceVisitUtil
import server.TimeCardStore
import server.devices
import server.WorkFormStore
import server.saveWorkForm
import server.workForms
import app.workform.FormsStandIn
import server.TimeOffRoutes
import server.TaskRoutes
import server.CrewServer
import com.google.android.gms.location.DetectedActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import host.AppRunner
import host.Host
import host.PlayStoreReview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.RulesRoutes
import server.partnerApps
import server.shortLink
import server.AccountRoutes
import server.area
import server.ProjectStore
import server.projects
import server.timeCards
import timber.log.Timber
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The background jobs as the app itself runs them from its start: links, pushes, start-up parts and its workers. */
@RunWith(AppRunner::class)
class BackgroundJobsTest {

    private val state get() = Host.server.state
    private val app get() = RuntimeEnvironment.getApplication() as CrewApp
    private val component get() = app.component() as AppComponent
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun uproot() = Timber.uprootAll()

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/u/crew_app/$path"))

    /** Ada Lane of Lane Builders, signed in as the app stores its session; gives the organization's and her employee's ids. */
    private fun signIn(): Pair<Int, Int> {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        return org.id to state.employeesOf(owner.id).single().id
    }

    /** Runs the app's queued work [name] as WorkManager does once it is due: made by the app's worker factory. */
    private fun runWork(name: String): ListenableWorker.Result {
        val work = WorkManager.getInstance(app) as WorkManagerImpl
        val info = work.getWorkInfosForUniqueWork(name).get().single { !it.state.isFinished }
        val spec = Executors.newSingleThreadExecutor().submit(Callable { work.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! }).get()
        return runWorker(app, app.crewWorkerFactory, spec.workerClassName)
    }

    @Test
    fun theStartUpProviderPlantsTheCrashReportTree() {
        // the phone creates the app's App Startup provider, which runs the initializers that the manifest lists
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elvotec.crew.androidx-startup")
        assertEquals(listOf(CrashlyticsTree::class.java), Timber.forest().map { it.javaClass })
        Timber.tag("Sync").e(IllegalStateException("no network"), "failed")
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }

    @Test
    fun aPasswordResetLinkOpensItsScreenAndTheNewPasswordSignsIn() {
        val account = state.createAccount("Ada", "Lane", "ada@example.com", null, "old-secret")
        state.createOrganization("Lane Builders", account)
        state.resetTokens["tok-1"] = account.id

        Host.launch(intent = link("reset_password/tok-1"))
        Host.type("New password", "new-secret1")
        Host.type("Confirm", "new-secret1")
        Host.tap("Save and sign in")
        Host.idle(minMs = 1_000)

        assertEquals("new-secret1", state.account(account.id).password)
        assertTrue(state.resetTokens.isEmpty())
    }

    @Test
    fun aShortLinkSignsInWithItsTokenAndOpensItsScreen() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // a message of the server carries the short link of the time cards, made for Ada: the app, signed out, resolves it
        val id = state.shortLink("https://www.jobsite.example/u/crew_app/orgs/${org.id}/time_cards", owner)
        Host.launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/cl/$id")))
        Host.idle(minMs = 1_000)

        assertEquals(owner.id, state.sessions[component.authTokenPreference.value]?.accountId)
        assertTrue(Host.texts().toString(), "Time cards" in Host.texts())
    }

    /** Signed in, the app started and clocked in from the Clock tab (location granted), with GPS tracking where the rules ask for it. */
    private fun clockIn(gps: Boolean = false, features: List<String> = emptyList()): Pair<Int, Int> = launchLocated(features).also { (orgId, _) ->
        if (gps) with(RulesRoutes) { state.rules().ruleGroups.values.single { it.orgId == orgId }.rules.getAsJsonObject("clock_permissions").addProperty("gps_tracking", true) }
        Host.tap("Clock in")
    }

    /** Signed in and the app started, with location granted and its location service run by the system. */
    private fun launchLocated(features: List<String> = emptyList()): Pair<Int, Int> = signIn().also { (orgId, _) ->
        features.forEach { state.enableFeature(orgId, it) }
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        Host.launch()
        // the system runs the app's location service when the app binds to it
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), service.onBind(Intent()))
    }

    @Test
    fun aPushIsShownAndOpensTheAppAtItsLink() {
        val (orgId, _) = clockIn()
        // FCM hands the message to the app's messaging service
        Robolectric.buildService(NotificationsService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-1").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Shift ended").putExtra("gcm.n.body", "Time to clock out")
                .putExtra("deep_link", "https://www.jobsite.example/u/crew_app/orgs/$orgId/clock"),
        )
        Host.idle()
        val shown = notifications.allNotifications.single { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE) == "Shift ended" }

        // tapped: the app opens on the link's screen
        shown.contentIntent.send()
        Host.idle()
        assertEquals(2, Host.activities.size)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("You are clocked in", "Clock out")))
    }

    @Test
    fun anActivityTransitionGoesToTheOpenCardsTripLog() {
        clockIn(gps = true)
        val trackingId = component.clock.currentTimeCardCache.peekValue()!!.trackingId!!
        // Play services hands the transition to the receiver that the app registered for it
        val intent = Intent("meerkat.ActivityTransitionBroadcastReceiver.action.ACTIVITY_EVENT").setClassName(app, ActivityTransitionBroadcastReceiver::class.java.name)
        val walking = ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos())
        SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(listOf(walking)), intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        app.sendBroadcast(intent)
        Host.idle()
        val log = (1..50).firstNotNullOfOrNull {
            app.getFileInFolder("Meerkat", trackingId)?.listFiles()?.joinToString { it.readText() }?.takeIf { "WALK" in it.uppercase() } ?: null.also { Thread.sleep(100) }
        }
        assertTrue(log != null)
    }

    @Test
    fun atTheStartTheWorkSitesAreLoadedAsTheAppsGeofences() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val depot = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "place-1", "Depot", 40.7, -74.0, 100f)
        state.projects().workSites[depot.id] = depot
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.launch()
        assertEquals(listOf(depot.id), component.clock.geofencingManager.getCachedGeofences()?.data?.map { it.id })
    }

    /** Play services' event for the app's geofence around work site [siteId], sent to the receiver that the app registered. */
    private fun geofenceEvent(transition: Int, siteId: Int) = Intent("meerkat.GeofenceBroadcastReceiver.action.GEOFENCE_EVENT")
        .setClassName(app, GeofenceBroadcastReceiver::class.java.name).putExtra("com.google.android.location.intent.extra.transition", transition)
        .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(SafeParcelableSerializer.serializeToBytes(
            Geofence.Builder().setRequestId(GeofenceVisitUtil().encodeVisitId(GeofenceVisitId(siteId))).setCircularRegion(40.7, -74.0, 100f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build() as SafeParcelable)))

    @Test
    fun enteringASiteClocksInAndLeavingItWithinAMinuteUndoesIt() {
        val (orgId, employeeId) = launchLocated()
        with(RulesRoutes) {
            state.rules().ruleGroups.values.single { it.orgId == orgId }.rules.run {
                getAsJsonObject("clock_permissions").addProperty("gps_tracking", true)
                getAsJsonObject("geofence").addProperty("automatic_geofence_clockin", true)
            }
        }
        // the rule group's next refresh, as the app's cache makes it
        component.clock.run { ruleGroupCache.onRuleGroupUpdated(scheduleRepository.getRosters(orgId, employeeId).blockingGet()) }
        app.sendBroadcast(geofenceEvent(Geofence.GEOFENCE_TRANSITION_ENTER, 7))
        Host.idle(minMs = 1_000)
        val card = state.timeCards().cards.values.single()
        assertTrue(card.isOpen)
        val trackingId = component.clock.currentTimeCardCache.peekValue()!!.trackingId!!

        app.sendBroadcast(geofenceEvent(Geofence.GEOFENCE_TRANSITION_EXIT, 7))
        Host.idle(minMs = 1_000)
        assertEquals(TimeCardStore.DELETED, card.status)
        assertEquals(null, component.clock.currentTimeCardCache.peekValue())
        // the ended trip's log is uploaded to the server's bucket (the location service's session upload)
        val bucket = state.area { AccountRoutes.PhotoStore() }.objects
        assertTrue(bucket.keys.toString(), (1..50).any { bucket.keys.any { "/sessions/$trackingId/" in it } || false.also { Thread.sleep(100) } })
    }

    @Test
    fun whileClockedInTheOngoingNotificationIsKept() {
        clockIn()
        assertEquals("On the clock", notifications.getNotification(1)?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE))
        // the worker WorkManager starts a minute later, made by the app's worker factory, posts it again
        app.getSystemService(NotificationManager::class.java).cancel(1)
        assertEquals(ListenableWorker.Result.success(), runWork("clock_notification_worker"))
        Host.idle()
        assertEquals("On the clock", notifications.getNotification(1)?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun afterARebootTheTrackingOfTheOpenCardStartsAgain() {
        clockIn(gps = true)
        val trackingId = component.clock.currentTimeCardCache.peekValue()!!.trackingId!!
        // each run of the card's tracking logs the phone's battery state first
        val runs = { app.getFileInFolder("Meerkat", trackingId)?.listFiles()?.joinToString { it.readText() }?.uppercase()?.split("BATTERY")?.size?.minus(1) ?: 0 }
        val until = { n: Int -> (1..50).any { runs() >= n || false.also { Thread.sleep(100) } } }
        assertTrue(until(1))
        // the phone shuts down: the tracker stops; once it is up again it tells the app's boot receiver
        GeofenceTracker.reset()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(app, MeerkatBootReceiver::class.java.name))
        Host.idle()
        assertTrue(until(2))
    }

    @Test
    fun aClockInWhileTheServerIsUnreachableIsKeptAndSentByTheSyncWorkLater() {
        launchLocated()
        // the phone has no connection: the stand-in can't be reached
        val port = Host.server.port
        Host.server.stop()
        Host.tap("Clock in")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "You are clocked in" in Host.texts())
        assertTrue(state.timeCards().cards.isEmpty())

        val back = CrewServer.start(port, state)
        try {
            // the supervisor, due every 15 minutes, finds the one-off sync still queued; the one-off sends the card
            assertEquals(ListenableWorker.Result.success(), runWork("timecards.Supervisor.TimeCardSyncWorker"))
            assertTrue(runWork("timecards.Data.TimeCardSyncWorker") is ListenableWorker.Result.Success)
            assertTrue(state.timeCards().cards.values.single().isOpen)
            // nothing is left to send: the supervisor ends
            assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("timecards.Supervisor.TimeCardSyncWorker").get().all { it.state.isFinished })
        } finally {
            back.stop()
        }
    }

    @Test
    fun theAppsLinksOpenTheirScreens() {
        val (orgId, employeeId) = clockIn(features = listOf("SCHEDULING_AND_TASKS", "WORK_FORMS"))
        val card = TimeCardStore.TimeCard(state.nextId(), orgId, employeeId, null, 1_700_000_000L).apply { end = start + 8 * 3600; status = TimeCardStore.SUBMITTED }
        state.timeCards().cards[card.id] = card
        val timeOff = state.area { TimeOffRoutes.Store() }
        val vacation = TimeOffRoutes.Policy(state.nextId(), "Vacation", "paid").also { timeOff.policies[orgId] = listOf(it) }
        val request = TimeOffRoutes.Request(state.nextId(), orgId, employeeId, employeeId, 1_700_000_000L).apply { days = listOf(TimeOffRoutes.Day(vacation.id, 1_700_100_000L, 8 * 3600)) }
        timeOff.requests[request.id] = request
        val task = TaskRoutes.Task(state.nextId(), orgId, "Fix the gate", state.sessions[component.authTokenPreference.value]!!.accountId, 1_700_000_000L).apply { start = 1_700_000_000L; assignees = listOf(employeeId) }
        state.area { TaskRoutes.Store() }.tasks[task.id] = task
        val form = state.saveWorkForm(orgId, "Site safety check", FormsStandIn.STRUCTURE)
        val submission = WorkFormStore.Submission(state.nextId(), form, form.versionId, employeeId, "{}", 1_700_000_000L)
        state.workForms().submissions[submission.id] = submission
        // the card's signed time-card sign-off (a submission related to the card)
        val signed = WorkFormStore.Submission(state.nextId(), form, form.versionId, employeeId, "{}", 1_700_000_000L).apply { relatedType = "time_card"; relatedId = card.id }
        state.workForms().submissions[signed.id] = signed

        // each link comes to the running app (singleTask: a new intent of LaunchActivity); what it opens, by a text of that screen
        for ((path, shown) in listOf(
            "clock?reason=start-break" to "Start time", "time_cards/${card.id}" to "Regular 8h",
            "approvals?start_dt_unix=1699990000&end_dt_unix=1700090000" to "Submitted", "time_off_requests/${request.id}" to "Vacation",
            "tasks/${task.id}" to "Fix the gate", "work-forms/${form.id}/submissions" to "Ada Lane",
            "time_cards/${card.id}/sign_off/${signed.id}" to "Signed time card sign-off",
        )) {
            Host.activities.last().newIntent(link("orgs/$orgId/$path"))
            Host.idle(minMs = 1_000)
            assertTrue("$path: ${Host.texts()}", Host.texts().any { shown in it })
        }
        // the signed form was read (a failed read shows its error over the page)
        assertFalse(Host.texts().toString(), "Something went wrong" in Host.texts())
    }

    @Test
    fun theReviewLinkRunsThePlayStoresReviewFlowAndGoesOnToTheClock() {
        signIn()
        val logged = ArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        // the link opens the app: the review library gets the flow from the Play Store's review service and launches it
        Host.launch(intent = link("app_review"))
        Host.idle(minMs = 1_000)
        // the Play Store's review screen was opened and closed: the flow completes and the app goes on to its first tab
        assertTrue(Host.opened.any { it.filterEquals(PlayStoreReview.screen) })
        assertTrue(logged.toString(), "Review flow complete" in logged)
        assertTrue(Host.texts().toString(), "Clock in" in Host.texts() && "Loading…" !in Host.texts())
    }

    @Test
    fun thePushTokenIsRegisteredForTheAccountAndRemovedAtLogOut() {
        signIn()
        Host.launch()
        // FCM hands the app's messaging service the phone's token
        Robolectric.buildService(NotificationsService::class.java).create().get().onNewToken("push-token-1")
        Host.idle(minMs = 1_000)
        assertEquals("push-token-1", state.devices().byId.values.single().token)
        Host.idle()
        // the app's log-out, what Settings' "Log out" runs (SettingsAppTest)
        component.auth.logoutUseCase.logout().blockingAwait()
        assertTrue(state.devices().byId.isEmpty())
    }

    @Test
    fun theInstalledPartnerAppsAreReportedDaily() {
        val (_, employeeId) = signIn()
        Host.launch()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "me.clockify.android"
            firstInstallTime = 1_700_000_000_500L
        })
        assertEquals(ListenableWorker.Result.success(), runWork("crew.PartnerAppsWorker"))
        val reported = state.partnerApps().getValue(employeeId).single()
        assertEquals("Clockify" to 1_700_000_000L, reported.name to reported.first_install_ts)

        // signed out: no employee, the report stops
        component.auth.authTokenPreference.clear()
        Host.idle()
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("crew.PartnerAppsWorker").get().all { it.state.isFinished })
    }
}
