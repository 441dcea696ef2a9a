package com.elvotec.crew.features.clock.presentation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The Clock tab's jobs from the app's start: a signed-in owner on an online phone, the app launched from LaunchActivity
 * against the server stand-in, the Clock tab worked by its buttons.
 */
@RunWith(AppRunner::class)
// a phone's screen
@Config(qualifiers = "w411dp-h891dp")
class ClockTabJobsTest {

    private val state get() = Host.server.state

    /** Signs the owner of a new organization in, launches the app and waits for the Clock tab's rules. */
    private fun launch(): AppComponent {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        state.createOrganization("Lane Builders", owner)
        val app = RuntimeEnvironment.getApplication()
        // Firebase starts as on a phone, before the session is stored
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        // the phone is online
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        // the app is in front, so its caches refresh (as on a phone, where the process lifecycle follows the activity)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val until = System.currentTimeMillis() + 30_000
        while ((component.clock.projectTimeRuleGroupCache.peekValue() == null || component.clock.currentTimeCardCache.currentState.timestamp == 0L) &&
            System.currentTimeMillis() < until) Host.idle(minMs = 500)
        Host.idle(minMs = 1_000)
        return component
    }

    @Test
    fun clockPermissionsChecklist() {
        launch()
        // the checklist starts at its first step, none granted
        Host.tap("Clock permissions")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Permissions for the clock", "Precise location", "Allow precise location")))
    }
}
