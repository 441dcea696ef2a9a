package core.di

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.access.Feature
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ClockRoutes
import server.ServerState
import server.TimeCardRoutes
import server.TimeCardStore
import server.timeCards

/** The hours sign-off that the start-up trigger opens over the app's home when the week has finished cards. */
@RunWith(AppRunner::class)
class TimeSummaryTriggerTest {

    private val state get() = Host.server.state

    /** Ada signs in with a finished card this week (her org on the sign-off plan feature when [feature]), the app starts. */
    private fun start(feature: Boolean, edited: Boolean = false) {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        if (feature) state.enableFeature(org.id, "TIME_SUMMARY_SIGNOFF")
        val me = state.employeesOf(owner.id).single()
        val now = maxOf(ServerState.now(), ClockRoutes.weekStart(state, org.id) + 60)
        TimeCardStore.TimeCard(state.nextId(), org.id, me.id, null, now - 60).also { it.end = now - 30; it.status = TimeCardStore.SUBMITTED; state.timeCards().cards[it.id] = it }
            .also { if (edited) it.edits += TimeCardStore.Edit("start_date", it.start - 3600, it.start, me.id, now) }
        val app = RuntimeEnvironment.getApplication() as CrewApp
        val component = app.component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        val until = System.currentTimeMillis() + 20_000
        while (component.auth.employeeCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        // the features as the app stored them on an earlier start (the trigger reads the stored ones as the app starts)
        if (feature) component.auth.orgFeaturesCache.storeFeatures(setOf(Feature.TIME_SUMMARY_SIGNOFF))
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.idle(minMs = 1_500)
    }

    @Test
    fun theWeeksReviewOpensAndAsksForACorrection() {
        start(feature = true)
        assertTrue(Host.texts().toString(), "Your hours this week" in Host.texts())
        Host.tap("request_correction")
        Host.type("requestedChangesNotes", "Tuesday ended at five")
        Host.tap("requestChanges")
        Host.idle(minMs = 500)
        assertEquals(listOf("Tuesday ended at five"), state.area(TimeCardRoutes.SignOffs::class.java) { TimeCardRoutes.SignOffs() }.corrections.values.toList())
    }

    /** A finger drawn across the Compose node tagged [tag], as a phone delivers it: down, moves, up. */
    private fun draw(tag: String) {
        val root = Host.windows().flatMap { w -> generateSequence(listOf(w)) { vs -> vs.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten() }
            .filterIsInstance<ViewRootForTest>().first()
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        val box = nodes(root.semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        val down = SystemClock.uptimeMillis()
        val points = (0..10).map { box.left + box.width * (0.2f + it * 0.06f) to box.top + box.height * (0.3f + it * 0.04f) }
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            root.view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        Host.idle()
    }

    /** From the app's start: a manager's change to the week is reviewed, accepted and signed with a drawn signature. */
    @Test
    fun theChangesAreReviewedAndSignedWithADrawnSignature() {
        start(feature = true, edited = true)
        Host.tap("next")
        assertTrue(Host.texts().toString(), "Review changes" in Host.texts() && Host.texts().any { it.startsWith("Changed by Ada Lane") })
        // the change's times in the card's own zone (UTC), not the organization's (New York)
        val card = state.timeCards().cards.values.single()
        val time = { t: Long -> Instant.ofEpochSecond(t).atZone(ZoneId.of(card.timezone)).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)) }
        assertTrue(Host.texts().toString(), time(card.start - 3600) in Host.texts() && time(card.start) in Host.texts())
        Host.tap("accept_changes")
        draw("signature")
        Host.tap("submit")
        Host.idle(minMs = 500)
        assertEquals(1, state.area(TimeCardRoutes.SignOffs::class.java) { TimeCardRoutes.SignOffs() }.approvals.size)
        assertFalse(Host.texts().toString(), "Approve Hours" in Host.texts())
    }

    @Test
    fun withoutThePlanFeatureNoReviewOpens() {
        start(feature = false)
        assertFalse(Host.texts().toString(), "Your hours this week" in Host.texts())
    }
}
