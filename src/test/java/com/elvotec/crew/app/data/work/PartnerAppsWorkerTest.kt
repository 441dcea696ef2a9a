package com.elvotec.crew.app.data.work

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.background.BackgroundStack
import host.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.CrewServer
import server.partnerApps

/** The daily report of the time-clock apps on the phone, scheduled while an employee is signed in. */
@RunWith(AppRunner::class)
// A sandbox of its own: the app's preferences are process-wide keys.
@Config(application = Application::class, instrumentedPackages = ["com.elvotec.crew.app.data.work"])
class PartnerAppsWorkerTest {

    private val server = CrewServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun theInstalledPartnerAppsAreReportedDaily() {
        val shared = BackgroundStack(server)
        shadowOf(Looper.getMainLooper()).idle()
        val work = WorkManager.getInstance(shared.app).getWorkInfosForUniqueWork("crew.PartnerAppsWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        shadowOf(shared.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "me.clockify.android"
            firstInstallTime = 1_700_000_000_500L
        })
        assertEquals(ListenableWorker.Result.success(), shared.runWorker(PartnerAppsWorker::class.java))
        val reported = server.state.partnerApps().getValue(shared.stack.employee.infoId).single()
        assertEquals("Clockify", reported.name)
        assertEquals(1_700_000_000L, reported.first_install_ts)

        // signed out: no employee, the report stops
        shared.stack.auth.authTokenPreference.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(shared.app).getWorkInfosForUniqueWork("crew.PartnerAppsWorker").get().single().state)
    }
}
