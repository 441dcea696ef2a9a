package app.notifications

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache.AppStateNotifier
import app.clock.TimeCardStack
import app.core.device.DeviceProfile
import com.elvotec.crew.features.notifications.data.fcm.PushTokenProvider
import devices.DeviceApi
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.CrewServer
import server.devices
import java.util.concurrent.Executors

/** The push token is registered for the signed-in account while the app is in front, and removed at log-out. */
@RunWith(AppRunner::class)
// A sandbox of its own: the app's preferences are process-wide keys.
@Config(application = Application::class, instrumentedPackages = ["app.notifications"])
class PushTokenRegistrarTest {

    private val server = CrewServer.start(0)

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theTokenIsRegisteredInFrontAndRemovedAtLogOut() {
        val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
        server.state.createOrganization("Lee Builders", owner)
        val stack = TimeCardStack(server, "ann@crew.test", "secret1")
        val token = BehaviorSubject.createDefault("push-token-1")
        val registrar = PushTokenRegistrar(
            AppStateNotifier(), stack.auth.authTokenPreference, stack.retrofit.create(DeviceApi::class.java),
            DeviceProfile(stack.app, stack.component.deviceIdPreference),
            object : PushTokenProvider { override val tokenStream = token },
        )
        // the app comes to the front (as SignInViewModelTest does it: the process lifecycle has no start-up provider here)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        waitFor { server.state.devices().byId.isNotEmpty() }
        // the registration's result reaches the registrar on the main thread
        waitFor { registrar.javaClass.getDeclaredField("registrationState").apply { isAccessible = true }.get(registrar).javaClass.simpleName == "RegisteredState" }

        val device = server.state.devices().byId.values.single()
        assertEquals("push-token-1", device.token)
        assertEquals(owner.id, device.accountId)
        assertEquals(stack.component.deviceIdPreference.value, device.id)

        registrar.onLogout().blockingAwait()
        assertTrue(server.state.devices().byId.isEmpty())
    }

    @Test
    fun theLogOutHookMayMakeTheRegistrarOffTheMainThread() {
        val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
        server.state.createOrganization("Lee Builders", owner)
        val stack = TimeCardStack(server, "ann@crew.test", "secret1")
        // the app's log-out hook, as a profile fetch that finds no employee runs it on an Rx thread: the registrar is first made there
        Executors.newSingleThreadExecutor().submit { stack.component.background.pushTokenRegistrar.onLogout().blockingAwait() }.get()
    }
}
