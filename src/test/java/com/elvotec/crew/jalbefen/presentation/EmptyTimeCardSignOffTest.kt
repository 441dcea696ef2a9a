package com.elvotec.crew.jalbefen.presentation

import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import destinations.TimeCardListDestination
import host.AppRunner
import host.Host
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ClockRoutes
import server.ServerState
import server.TimeCardStore
import server.requireTimeCardSignOff
import server.saveWorkForm
import server.timeCards
import server.workForms
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The time-card sign-off in its web view: a worker's changed card is signed before it is sent, and the signed form
 * opens from the card. And a card's sign-off when its rule group asks for none (what the card screen's sign-off action opens for a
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

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idleUntil(done: () -> Boolean) {
        repeat(60) { if (done()) return else Host.idle(minMs = 500) }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aChangedCardIsSignedInTheWebViewAndTheSignedFormOpensFromTheCard() {
        val org = state.createOrganization("Lane Builders", state.createAccount("Ada", "Lane", "ada@example.com", null))
        val wesAccount = state.createAccount("Wes", "Hall", "wes@example.com", null)
        // a manager who approves his own card (a worker role may not edit a submitted card: it reads as locked)
        val wes = state.addEmployee(org.id, wesAccount, ServerState.MANAGER)
        val form = state.saveWorkForm(org.id, "Hours waiver", """{"elements":[{"type":"boolean","name":"hours_ok","title":"My hours are right","correctAnswer":true}]}""")
        state.requireTimeCardSignOff(org.id, form.id)
        // two hours that ended on an hour of the past (not midnight, so that the end can be an hour earlier), in the stand-in's week:
        // where that is younger (early on Monday in New York), the organization keeps Tokyo's time, whose week began 13 hours earlier
        if (ServerState.now() - ClockRoutes.weekStart(state, org.id) < 5 * 3600) org.timezone = "Asia/Tokyo"
        val end = (ServerState.now() / 3600 * 3600 - 3600).let { if (it / 3600 % 24 == 0L) it - 3600 else it }
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, end - 2 * 3600).apply {
            this.end = end
            status = TimeCardStore.SUBMITTED
            details.addProperty("is_time_card_waiver_required", true)
            state.timeCards().cards[id] = this
        }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        component.auth.sessionUseCase.loginWithToken(state.startSession(wesAccount).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.tap("Time cards")
        idleUntil { "Wes Hall" in Host.texts() }
        Host.tap("Wes Hall")
        idleUntil { "End time" in Host.texts() }

        // an hour less: the save asks the sign-off first
        var row = Host.windows().flatMap { views(it) }.last { it is TextView && it.text.toString() == "End time" }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        Host.idle()
        val hours = Host.windows().flatMap { views(it) }.filterIsInstance<NumberPicker>().first { it.resources.getResourceEntryName(it.id) == "hour_picker" }
        hours.value -= 1
        shadowOf(hours).onValueChangeListener.onValueChange(hours, hours.value + 1, hours.value)
        Host.tap("done_button")
        Host.tap("save_time_card_button")
        idleUntil { Host.windows().flatMap { views(it) }.any { it is WebView } }
        assertTrue(Host.texts().toString(), "Time card sign-off" in Host.texts())
        // the page hands the answers to the app's bridge
        val page = Host.windows().flatMap { views(it) }.filterIsInstance<WebView>().single()
        (shadowOf(page).getJavascriptInterface("NativeSubmissionHandler") as TimeCardSignOffWebViewFragment.SubmissionBridge)
            .onResponseSubmitted("""{"hours_ok":true}""")
        Host.idle()
        // back on the card, the change's reason is asked and the card is sent with its signed form
        Host.type("reason_input", "Left early")
        Host.tap("button1")
        idleUntil { state.workForms().submissions.isNotEmpty() }
        val signed = state.workForms().submissions.values.single()
        assertEquals(listOf(card.id, form.id, """{"hours_ok":true}"""), listOf(signed.relatedId, signed.form.id, signed.response))
        assertEquals(end - 3600, card.end)

        idleUntil { "Tap to view" in Host.texts() }
        Host.tap("Tap to view")
        idleUntil { "Signed time card sign-off" in Host.texts() }
        assertTrue(Host.texts().toString(), "Signed time card sign-off" in Host.texts() && "Something went wrong" !in Host.texts())
    }
}
