package app.di7

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Looper
import app.background.BackgroundStack
import app.background.getFileInFolder
import com.elvotec.crew.meerkat.location.LocationUpdatesService
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import host.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.CrewServer

/** While a GPS time card made on this phone is open, the location service runs and its fixes go to the session's log. */
@RunWith(AppRunner::class)
// A sandbox of its own: the app's preferences are process-wide keys.
@Config(application = Application::class, instrumentedPackages = ["app.di7"])
class LocationTrackingTest {

    private val server = CrewServer.start(0)

    @After
    fun stop() = server.stop()

    companion object {
        /** Signed in, location granted, the tracker's settings as the config cache holds them once refreshed. */
        fun start(server: CrewServer) = BackgroundStack(server).also {
            shadowOf(it.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            it.stack.component.configCache.updateConfig(it.stack.component.configRepository.fetchConfig().blockingGet())
        }
    }

    @Test
    fun aGpsClockInRecordsTheTripUntilClockOut() {
        val shared = start(server)
        val app = shared.app
        // the system binds the app to its running location service
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), service.onBind(Intent()))

        shared.graph.meerkatDelegate
        val card = shared.clockIn(shared.stack, 0, auto = false)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationUpdatesService::class.java.name, started.component!!.className)
        assertEquals("START_FOREGROUND", started.action)
        // the sync of a batch holding the GPS card flushes the tracker's earlier sessions
        TimeCardListener().onBatch(listOf(card))

        // a fix from the fused location provider
        val callback = LocationUpdatesService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(service) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 45.5; longitude = -122.6; time = System.currentTimeMillis() })))

        // clocked out: the session ends and the service stops
        shared.stack.clock.currentTimeCardCache.clearCache(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        val log = (1..300).firstNotNullOfOrNull {
            app.getFileInFolder("Meerkat", card.trackingId!!)?.listFiles()?.joinToString { it.readText() }
                ?.takeIf { "\"la\":45.5" in it } ?: null.also { Thread.sleep(100) }
        }
        assertTrue(log.orEmpty(), log != null)
    }
}
