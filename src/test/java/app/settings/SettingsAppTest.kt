package app.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.net.NetworkCapabilities
import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.settings.presentation.model.SettingsScreenKey
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.ServerState
import server.TimeCardStore
import server.timeCards

/** The settings screen's own jobs: log out (an open card is deleted after a confirmation) and switch organization, the screen pushed on the app's navigation. */
// a tall screen: every row of the settings list is laid out
@Config(qualifiers = "h2000dp")
@RunWith(AppRunner::class)
class SettingsAppTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)

    private fun open(who: ServerState.Account = owner, push: Boolean = true): AppComponent {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(who).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.currentState.timestamp == 0L && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        if (push) component.start.navigationController.navigateTo(NavigateTo(SettingsScreenKey))
        Host.idle(minMs = 500)
        return component
    }

    /** The texts of the shown views whose text or icon falls back to magenta (a theme colour attribute the theme doesn't set). */
    private fun magenta(v: android.view.View): List<String> = (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { magenta(g.getChildAt(it)) } }
        ?: listOfNotNull((v as? android.widget.TextView)?.takeIf { it.currentTextColor == Color.MAGENTA || it.compoundDrawableTintList?.defaultColor == Color.MAGENTA }?.text?.toString())

    /** From the Clock tab: Settings, My account and back, then Log out, which lands on the auth landing screen. */
    private fun settingsFromTheClockTab(who: ServerState.Account) {
        Host.tap("Settings")
        Host.idle(minMs = 500)
        assertEquals(emptyList<String>(), magenta(Host.activity.window.decorView))
        Host.tap("My account")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("My profile", "${who.firstName} ${who.lastName}")))
        Host.back()
        Host.tap("Log out")
        Host.idle(minMs = 1_000)
        assertTrue(state.sessions.values.none { it.accountId == who.id })
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Log in", "Sign up")))
    }

    @Test
    fun aWorkerReachesSettingsFromTheClockTab() {
        val worker = state.createAccount("Wes", "Hall", "wes@example.com", null).also { state.addEmployee(org.id, it, ServerState.WORKER) }
        open(worker, push = false)
        settingsFromTheClockTab(worker)
    }

    @Test
    fun aSignedUpOwnerReachesSettingsFromTheClockTab() {
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Sign up")
        Host.type("name_input", "Fay Grant")
        Host.type("email_input", "fay@crew.test")
        Host.type("mobile_input", "(415) 555-0142")
        Host.type("password_input", "secret123")
        Host.type("business_name_input", "Grant Gardens")
        Host.tap("company_size_button")
        Host.tap("2-5")
        Host.tap("submit_button")
        Host.idle(minMs = 1_000)
        settingsFromTheClockTab(state.findAccount("fay@crew.test")!!)
    }

    /** Runs the app until [shown] holds for the texts shown, at most 20 s. */
    private fun until(shown: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!shown(Host.texts()) && System.currentTimeMillis() < end) Host.idle(quietMs = 100)
    }

    @Test
    fun settingsUpArrowLeavesForTheClockTab() {
        open(push = false)
        Host.tap("Settings")
        until { "Contact support" in it }
        Host.tap("Time clock rules") // the rule group list's up arrow leaves it for Settings
        until { "Contact support" !in it }
        Host.up()
        until { "Contact support" in it }
        Host.up()
        until { "Contact support" !in it }
        assertTrue(Host.texts().toString(), "Contact support" !in Host.texts() && "Clock in" in Host.texts())
    }

    @Test
    fun loggingOutEndsTheSessionAndLeavesForTheLandingScreen() {
        open()
        Host.tap("Log out")
        Host.idle(minMs = 1_000)
        assertTrue(state.sessions.values.none { it.accountId == owner.id })
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Log in", "Sign up")))
    }

    @Test
    fun loggingOutWithAnOpenCardDeletesTheCard() {
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, state.employeeOf(owner.id, org.id)!!.id, null, ServerState.now() - 600)
        state.timeCards().cards[card.id] = card
        val component = open()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        Host.idle(minMs = 500)
        Host.tap("Log out")
        assertTrue(Host.texts().toString(), "You are clocked in" in Host.texts())
        // the dialog's own "Log out"
        Host.tap("Log out")
        Host.idle(minMs = 1_000)
        assertEquals(TimeCardStore.DELETED, card.status)
        assertEquals("Deleted by log out", card.reason)
    }

    @Test
    fun switchingOrganizationShowsTheOtherOrganization() {
        state.createOrganization("Moss Masonry", owner)
        val component = open()
        Host.tap("Switch organization")
        val (current, other) = listOf("Lane Builders", "Moss Masonry").let { if (component.auth.employeeCache.getOrgId() == org.id) it else it.reversed() }
        Host.tap(other)
        // the picker's positive button
        Host.tap("Select")
        Host.tap("Company")
        Host.idle(minMs = 1_000)
        // the company screen of the other organization, the picker closed
        assertTrue(Host.texts().toString(), other in Host.texts() && current !in Host.texts())
    }
    private fun field(v: android.view.View, text: String): android.widget.EditText? = (v as? android.widget.EditText)?.takeIf { it.text.toString() == text }
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it), text) } }

    @Test
    fun theCompanyIsRenamedFromItsRow() {
        open()
        Host.tap("Company")
        Host.idle(minMs = 1_000)
        field(Host.activity.window.decorView, "Lane Builders")!!.setText("Lane & Sons")
        // the save button is enabled once the form has taken the change
        Host.idle(minMs = 1_000)
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertEquals("Lane & Sons", state.org(org.id).name)
        assertEquals("Company information saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHelpAndLegalLinksAreHandedToTheHost() {
        open()
        Host.tap("Help center")
        Host.tap("Terms of service")
        Host.tap("Open source licenses")
        Host.idle()
        val site = Host.server.baseUrl
        assertEquals(listOf("https://support.crew.test/articles", "${site}legal/terms", "${site}legal/licenses"), Host.opened.mapNotNull { it.dataString })
    }

    @Test
    fun myAccountOpensTheProfile() {
        open()
        Host.tap("My account")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("My profile", "Ada Lane", "ada@example.com")))
    }

    @Test
    fun theVersionRowLeavesDeveloperModeOffOutsideADevPackage() {
        open()
        Host.tap("Version")
        Host.idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOnboardingGoalPickedLeadsToItsChecklist() {
        val component = open()
        component.start.navigationController.navigateTo(NavigateTo(onboarding3.OnboardIntentModel))
        Host.idle(minMs = 500)
        Host.tap("Track costs")
        Host.tap("nextButton")
        Host.idle(minMs = 1_000)
        assertEquals(onboarding.OnboardingFeature.CostTracking, component.org.onboardingStore.getFeature())
        assertTrue(Host.texts().toString(), "Onboard explore cost reports headline" in Host.texts())
    }

    private fun rows(vararg row: Any) = RoboCursor().apply {
        setColumnNames(row.filterIsInstance<String>().filterIndexed { i, _ -> i % 2 == 0 })
        setResults(arrayOf(row.filterIndexed { i, _ -> i % 2 == 1 }.toTypedArray()))
    }

    @Test
    fun aContactPickedFromTheHostIsInvited() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        // the host's contacts: Kim Park with a mobile and an e-mail
        val kim = android.net.Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")
        shadowOf(app.contentResolver).run {
            setCursor(kim, rows(Phone._ID, "7", Phone.DISPLAY_NAME, "Kim Park", Phone.HAS_PHONE_NUMBER, "1"))
            setCursor(Phone.CONTENT_URI, rows(Phone.NUMBER, "+12025550199"))
            setCursor(ContactsContract.CommonDataKinds.Email.CONTENT_URI, rows(ContactsContract.CommonDataKinds.Email.DATA, "kim@example.com"))
        }
        open()
        // a first invite screen, closed: the contact picker opens on the next one too
        repeat(2) {
            if (it == 1) repeat(2) { Host.back() }
            Host.tap("Invite a team member")
            Host.idle(minMs = 500)
            // the worker's role, the first
            Host.tap("Invite")
            Host.idle(minMs = 500)
        }
        Host.tap("Add from contacts")
        val pick = Host.opened.last()
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(Host.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(kim))
        Host.idle(minMs = 500)
        Host.tap("Send invite")
        Host.idle(minMs = 1_000)
        val invited = state.employees.values.single { it.orgId == org.id && it.pending }
        assertEquals(listOf("+12025550199", "kim@example.com"), state.account(invited.accountId).let { listOf(it.mobile, it.email) })
    }
}
