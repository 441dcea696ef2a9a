package com.elvotec.crew.jalbefen.presentation

import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import destinations.TimeCardListDestination
import host.AppRunner
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * A card's sign-off when its rule group asks for none (what the card screen's sign-off action opens for a
 * manager), pushed through the app's navigation: the note and its button show, and the button leaves the screen.
 */
@RunWith(AppRunner::class)
class EmptyTimeCardSignOffTest {

    private val state = Host.server.state
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    @Test
    fun signOffOffShowsItsNoteAndTheButtonLeaves() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        state.createOrganization("Lane Builders", owner)
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)

        component.start.navigationController.navigateTo(NavigateTo(TimeCardListDestination()))
        Host.idle(minMs = 500)
        val shown = Host.texts()
        assertTrue(shown.toString(), "Go to rule groups" in shown && "The worker has not signed off this time card yet." !in shown)

        Host.tap("Go to rule groups")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "Go to rule groups" !in Host.texts())
    }
}
