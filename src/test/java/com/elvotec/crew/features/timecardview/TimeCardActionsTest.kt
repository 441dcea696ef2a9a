package com.elvotec.crew.features.timecardview

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ClockRoutes
import server.ServerState
import server.TimeCardRoutes
import server.TimeCardStore
import server.timeCards
import java.time.Instant
import java.time.ZoneOffset

/** A manager's actions on a worker's submitted card, opened from the Time cards tab: approve, edit with a reason, delete with a reason, the logs and location tabs. */
@RunWith(AppRunner::class)
@Config(qualifiers = "h1200dp")
class TimeCardActionsTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", "wes@example.com", null), ServerState.WORKER)
    private val ada = state.employeesOf(owner.id).first()

    /** Wes's two hours, ended an hour ago (two if that was in the hour after midnight, so that an hour less stays on its day), in the stand-in's week. */
    private fun openCard(approverId: Int = ada.id): TimeCardStore.TimeCard {
        // where the stand-in's week is younger than the card (early on Monday in New York), the organization keeps Tokyo's time, whose week began 13 hours earlier
        if (ServerState.now() - ClockRoutes.weekStart(state, org.id) < 4 * 3600) org.timezone = "Asia/Tokyo"
        val end = (ServerState.now() - 3600).let { if (Instant.ofEpochSecond(it).atOffset(ZoneOffset.UTC).hour == 0) it - 3600 else it }
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, end - 2 * 3600).apply {
            this.end = end
            status = TimeCardStore.SUBMITTED
            this.approverId = approverId
            state.timeCards().cards[id] = this
        }
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.tap("Time cards")
        idleUntil { "Wes Hall" in it }
        Host.tap("Wes Hall")
        idleUntil { "Submitted" in it && "Logs" in it }
        return card
    }

    /** Idles until [shown] holds (the stand-in answers on another thread, late on a busy machine). */
    private fun idleUntil(shown: (List<String>) -> Boolean) {
        repeat(60) { if (shown(Host.texts())) return else Host.idle(minMs = 500) }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aSubmittedCardIsApproved() {
        val card = openCard()
        Host.tap("save_time_card_button")
        idleUntil { "Approved" in it }
        assertEquals(TimeCardRoutes.APPROVED, card.status)
        assertTrue(Host.texts().toString(), "Approved" in Host.texts())
    }

    @Test
    fun anEarlierEndIsSavedWithTheReasonAsked() {
        val card = openCard()
        val end = card.end!!
        // the second time row is the end (the first is the start)
        var row = Host.windows().flatMap { views(it) }.last { it is TextView && it.text.toString() == "End time" }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        Host.idle()
        val hours = Host.windows().flatMap { views(it) }.filterIsInstance<NumberPicker>().first { it.resources.getResourceEntryName(it.id) == "hour_picker" }
        hours.value -= 1
        shadowOf(hours).onValueChangeListener.onValueChange(hours, hours.value + 1, hours.value)
        Host.tap("done_button")
        assertTrue(Host.texts().toString(), "Start time" in Host.texts())
        Host.tap("save_time_card_button")
        assertTrue(Host.texts().toString(), "Why is this time card being changed?" in Host.texts())
        // the sending button reads as the screen's save button, the other one drops the edit
        val buttons = Host.windows().flatMap { views(it) }.filterIsInstance<TextView>().filter { it.id == android.R.id.button1 || it.id == android.R.id.button2 }
        assertEquals(listOf("Save changes", "Discard changes"), buttons.sortedBy { it.id != android.R.id.button1 }.map { it.text.toString() })
        Host.type("reason_input", "Left early")
        Host.tap("button1")
        idleUntil { "Save changes" !in it }
        assertEquals(end - end % 60 - 3600, card.end)
        assertEquals("Left early", card.reason)
        assertEquals("end_date", card.edits.single().type)
    }

    /** The card's approver row opens the approvers picker; the one picked is saved with the card. */
    @Test
    fun theApproverIsChangedFromTheCard() {
        val max = state.addEmployee(org.id, state.createAccount("Max", "Ray", "max@example.com", null), ServerState.MANAGER)
        val card = openCard(approverId = max.id)
        Host.tap("Approver")
        assertTrue(Host.texts().toString(), "Select time approver" in Host.texts())
        Host.tap("Ada Lane")
        Host.tap("button1")
        Host.tap("save_time_card_button")
        // a submitted card's change asks its reason
        Host.type("reason_input", "Ada approves now")
        Host.tap("button1")
        idleUntil { card.approverId == ada.id }
        assertEquals(ada.id, card.approverId)
        assertEquals("Ada approves now", card.reason)
    }

    @Test
    fun aCardIsDeletedWithAReasonAndTheScreenCloses() {
        val card = openCard()
        Host.tap("more_options_button")
        Host.tap("Delete time card")
        Host.tap("button1")
        // no reason: the dialog stays and nothing is sent
        assertEquals(TimeCardStore.SUBMITTED, card.status)
        Host.type("reason_input", "Wrong day")
        Host.tap("button1")
        idleUntil { "Logs" !in it }
        assertEquals(TimeCardStore.DELETED, card.status)
        assertEquals("Wrong day", card.reason)
        assertFalse(Host.texts().toString(), "Logs" in Host.texts())
        // the list it came back to no longer shows the card
        idleUntil { "Wes Hall" !in it }
        assertFalse(Host.texts().toString(), "Wes Hall" in Host.texts())
    }

    @Test
    fun theLogsAndLocationTabsShowTheCardsRecord() {
        openCard()
        Host.tap("Logs")
        idleUntil { it.any { t -> t.startsWith("Ended at") } }
        assertTrue(Host.texts().toString(), "Time card created (gps)" in Host.texts() && Host.texts().any { it.startsWith("Ended at") })
        Host.tap("Location")
        idleUntil { "Trip is being processed" in it }
        assertTrue(Host.texts().toString(), "Trip is being processed" in Host.texts())
    }
}
