package com.elvotec.crew.app

import app.di2.AppComponent
import host.AppRunner
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The app's start from CrewApp and LaunchActivity against the server stand-in: a fresh install
 * reaches the sign-in landing, a stored session the main screen's tabs, and a failed config request
 * offers a retry.
 */
@RunWith(AppRunner::class)
class StartTest {

    @Test
    fun freshInstallReachesTheAuthLanding() {
        Host.launch()
        Host.idle(minMs = 1_000)

        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Log in", "Sign up")))
    }

    @Test
    fun storedSessionReachesTheMainTabs() {
        val state = Host.server.state
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        state.createOrganization("Lane Builders", owner)
        // The session as the app stores it after signing in: its token and the profile behind it.
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()

        Host.launch()
        Host.idle(minMs = 1_000)

        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Clock", "Time cards", "Tasks", "Projects")))
    }

    @Test
    fun failedConfigRequestOffersRetry() {
        Host.server.stop()

        Host.launch()
        Host.idle(minMs = 1_000)

        assertTrue(Host.texts().toString(), "Retry" in Host.texts())
        assertTrue("Log in" !in Host.texts())
    }
}
