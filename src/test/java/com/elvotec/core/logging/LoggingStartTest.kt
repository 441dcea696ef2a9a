package com.elvotec.core.logging

import android.app.Application
import app.background.BackgroundStack
import com.google.firebase.crashlytics.FirebaseCrashlytics
import host.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import server.CrewServer
import timber.log.Timber

/** At start the app plants its log tree: on a release build, logs and errors go to Crashlytics, which sends nothing here. */
@RunWith(AppRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.elvotec.core.logging"])
class LoggingStartTest {

    private val server = CrewServer.start(0)

    @After
    fun stop() {
        Timber.uprootAll()
        server.stop()
    }

    @Test
    fun theLoggingSetupPlantsTheCrashReportTree() {
        val shared = BackgroundStack(server)
        (shared.graph.initializers.getValue(LoggingInitializer.LoggingSetup::class.java) as LoggingInitializer.LoggingSetup).plantTree()
        assertEquals(CrashlyticsTree::class.java, Timber.forest().single().javaClass)
        Timber.tag("Sync").e(IllegalStateException("no network"), "failed\nbody")
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }
}
