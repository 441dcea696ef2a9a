package app.workform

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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.addWorkflowTrigger
import server.saveWorkForm
import server.timeCards
import server.workForms

/** The forms a workflow trigger asks for at clock-out, from the Clock tab: each filled in and sent, then the clock-out goes on. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ClockFormsTest {

    private val state get() = Host.server.state

    @Test
    fun theClockOutsFormsAreFilledInOneAfterTheOtherAndTheClockOutCompletes() {
        val owner = state.createAccount("Ada", "Lane", "ada@forms.test", null)
        val org = state.createOrganization("Lane Builders", owner)
        state.enableFeature(org.id, "WORK_FORMS")
        val forms = listOf("Site safety check", "Vehicle check").map { state.saveWorkForm(org.id, it, FormsStandIn.STRUCTURE) }
        forms.forEach { state.addWorkflowTrigger(org.id, "clock-out", it.id) }
        val component = launch(owner)

        Host.tap("Clock in")
        val card = await("clocked in") { state.timeCards().cards.values.singleOrNull { it.isOpen } }
        // the card started an hour ago (the app picks the start up from the stand-in)
        card.start -= 3600L
        await("the card is synced") { component.clock.currentTimeCardCache.peekValue()?.takeIf { it.startDate.time == card.start * 1000 } }
        await("the tab shows the running card") { Host.texts().takeIf { "Clock out" in it } }

        Host.tap("Clock out")
        for ((i, form) in forms.withIndex()) {
            await("the form ${form.title}") { Host.texts().takeIf { form.title in it } }
            // what the page's script sends back when the form is filled in
            script().onSubmitWorkForm("""{"helmet":true,"notes":"form $i"}""")
            await("the submission of ${form.title}") { state.workForms().submissions.values.singleOrNull { it.form.id == form.id } }
        }
        assertEquals(listOf("clock-out", "clock-out"), state.workForms().submissions.values.map { it.trigger })
        // then the running card's review and its submission
        await("the review") { Host.texts().takeIf { "Submit" in it && forms.none { f -> f.title in it } } }
        Host.tap("save_time_card_button")
        await("the card is closed on the stand-in") { card.takeIf { !it.isOpen } }
    }

    /** Leaving the forms unfilled leaves the card running, and the next clock-out asks for them again. */
    @Test
    fun leavingTheFormsKeepsTheCardClockedIn() {
        val owner = state.createAccount("Ada", "Lane", "ada@forms.test", null)
        val org = state.createOrganization("Lane Builders", owner)
        state.enableFeature(org.id, "WORK_FORMS")
        state.addWorkflowTrigger(org.id, "clock-out", state.saveWorkForm(org.id, "Site safety check", FormsStandIn.STRUCTURE).id)
        launch(owner)
        Host.tap("Clock in")
        val card = await("clocked in") { state.timeCards().cards.values.singleOrNull { it.isOpen } }
        await("the tab shows the running card") { Host.texts().takeIf { "Clock out" in it } }

        Host.tap("Clock out")
        await("the form") { Host.texts().takeIf { "Site safety check" in it } }
        Host.back()
        await("the tab, still clocked in") { Host.texts().takeIf { "Clock out" in it && "Site safety check" !in it } }
        Host.tap("Clock out")
        await("the form again") { Host.texts().takeIf { "Site safety check" in it } }
        assertEquals(true, card.isOpen)
        assertEquals(0, state.workForms().submissions.size)
    }

    /** Signs [owner] in on an online phone, launches the app and waits for the Clock tab's rules and card. */
    private fun launch(owner: server.ServerState.Account): AppComponent {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        await("the clock's rules") { component.clock.projectTimeRuleGroupCache.peekValue()?.takeIf { component.clock.currentTimeCardCache.currentState.timestamp != 0L } }
        Host.idle(minMs = 1_000)
        return component
    }

    private fun <T> await(what: String, value: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            value()?.let { return it }
            Host.idle(minMs = 200)
        }
        throw AssertionError("never: $what; screen: ${Host.texts()}")
    }

    /** The form page's script interface, on the last web view shown. */
    private fun script() = Host.windows().flatMap { root -> generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }.flatten() }
        .filterIsInstance<android.webkit.WebView>().last().let { shadowOf(it).getJavascriptInterface("viewModel") as app.workform.submit.SubmitWorkFormViewModel }
}
