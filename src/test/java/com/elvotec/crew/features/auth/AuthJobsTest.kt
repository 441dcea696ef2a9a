package com.elvotec.crew.features.auth

import host.AppRunner
import host.Host
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import app.di2.AppComponent
import app.nav.NavigateTo
import auth.ProfileScreen
import com.elvotec.crew.app.CrewApp
import server.ServerState

/** The sign-in and account jobs from a fresh install's landing screen, through the app's own screens and navigation, against the stand-in. */
@RunWith(AppRunner::class)
class AuthJobsTest {

    private val state = Host.server.state
    private val tabs = listOf("Clock", "Time cards", "Tasks", "Projects")

    private fun assertShown(vararg texts: String) = assertTrue(Host.texts().toString(), Host.texts().containsAll(texts.toList()))

    private fun landing() {
        Host.launch()
        Host.idle(minMs = 1_000)
    }

    /** Signed in before the launch, as a stored session is; the app's component. */
    private fun signedIn(account: ServerState.Account): AppComponent {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(account).token).subscribe({}, {})
        Host.idle()
        landing()
        return component
    }

    @Test
    fun emailAndPasswordOpenTheMainTabs() {
        state.createOrganization("Lee Builders", state.createAccount("Ann", "Lee", "ann@crew.test", null, "secret12"))
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "ann@crew.test")
        Host.tap("next_button")
        Host.type("password_input", "secret12")
        Host.tap("next_button")
        Host.idle(minMs = 1_000)
        assertShown(*tabs.toTypedArray())
        assertEquals(1, state.sessions.size)
    }

    @Test
    fun anUnknownEmailShowsTheAccountHelp() {
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "nobody@crew.test")
        Host.tap("next_button")
        typeCode(state.lastCode("nobody@crew.test")!!)

        assertShown("Account not found", "We couldn't find an account for nobody@crew.test.")
        assertTrue(state.sessions.isEmpty())
    }

    @Test
    fun anIncompleteMobileNumberShowsItsErrorAndIsNotSentAsAnEmail() {
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "(201) 555-01")
        Host.tap("next_button")
        Host.idle(minMs = 500)
        assertShown("Enter the whole mobile number")
        assertEquals(null, state.lastCode("(201) 555-01"))
    }

    /** Polls (bounded) until the screen shows [texts]. */
    private fun awaitShown(vararg texts: String) {
        val until = System.currentTimeMillis() + 10_000
        while (!Host.texts().containsAll(texts.toList()) && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        assertShown(*texts)
    }

    @Test
    fun upArrowsOfResetPasswordAndLoginLeaveForTheScreensTheyCameFrom() {
        state.createOrganization("Moss Masonry", state.createAccount("Eve", "Moss", "eve@crew.test", null, "secret12"))
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "eve@crew.test")
        Host.tap("next_button")
        Host.tap("Forgot password?")
        awaitShown("Reset password", "Send reset link")
        Host.up()
        awaitShown("[Password]", "Forgot password?")
        Host.up()
        awaitShown("Log in", "eve@crew.test", "Next")
        Host.up()
        awaitShown("Track your crew's time", "Log in", "Sign up")
    }

    private fun typeCode(code: String) = code.forEachIndexed { i, c -> Host.type("otp_input_${i + 1}", c.toString()) }

    @Test
    fun aResentCodeFromTheLogSignsInByMobile() {
        state.createOrganization("Fox Fencing", state.createAccount("Cy", "Fox", null, "+14155552671"))
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "(415) 555-2671")
        Host.tap("next_button")
        Host.tap("Resend code")
        assertShown("A new code was sent")
        typeCode(state.lastCode("+14155552671")!!)
        Host.idle(minMs = 1_000)

        assertShown(*tabs.toTypedArray())
        assertEquals(1, state.sessions.size)
    }

    @Test
    fun signUpCreatesTheBusinessAndOpensTheApp() {
        landing()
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

        assertShown(*tabs.toTypedArray())
        assertEquals("Grant Gardens", state.organizations.values.single().name)
    }

    @Test
    fun anInvitedWorkerCompletesTheProfileAfterTheCode() {
        val org = state.createOrganization("Hart Heating", state.createAccount("Gil", "Hart", "gil@crew.test", null, "secret12"))
        state.invite(org.id, "Pia", "Quinn", "+14155550123", null, ServerState.WORKER)
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "(415) 555-0123")
        Host.tap("next_button")
        typeCode(state.lastCode("+14155550123")!!)
        assertShown("Welcome to Hart Heating! Check your details to finish your profile.")
        // a photo picked from the phone's gallery
        Host.tap("upload_photo_button")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "me.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(Host.activity).receiveResult(Host.opened.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Host.idle(minMs = 1_000)
        Host.type("name_input", "Pia Quinn-Ray")
        Host.type("email_input", "pia@crew.test")
        Host.tap("next_button")
        Host.idle(minMs = 1_000)

        assertShown("Clock", "Time cards", "Tasks")
        val account = state.findAccount("pia@crew.test")!!
        assertEquals("Quinn-Ray", account.lastName)
        assertFalse(state.isPending(account))
        assertTrue(account.photoUrl.orEmpty(), account.photoUrl.orEmpty().startsWith(Host.server.baseUrl))
    }

    @Test
    fun aResetLinkFromTheLogSetsANewPassword() {
        val owner = state.createAccount("Eve", "Moss", "eve@crew.test", null, "oldpass12")
        state.createOrganization("Moss Masonry", owner)
        landing()
        Host.tap("Log in")
        Host.type("mobile_email_input", "eve@crew.test")
        Host.tap("next_button")
        Host.tap("Forgot password?")
        Host.tap("next_button")
        assertShown("Reset link sent")
        val token = state.resetTokens.keys.single()

        Host.launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobsite.example/u/crew_app/reset_password/$token")))
        Host.type("password_input", "newpass12")
        Host.type("confirm_password_input", "newpass12")
        Host.tap("next_button")
        Host.idle(minMs = 1_000)

        assertShown(*tabs.toTypedArray())
        assertEquals("newpass12", owner.password)
    }

    @Test
    fun myProfileKeepsANewMobileOnlyAfterItsCode() {
        val owner = state.createAccount("Rae", "Sims", "rae@acct.test", "+14155550102", "secret12")
        state.createOrganization("Sims Signs", owner)
        val component = signedIn(owner)
        // what the settings' profile header does (HelpAndOrgPresenter.showHeader)
        component.start.navigationController.navigateTo(NavigateTo(ProfileScreen(component.auth.profileCache.peekValue()!!.info)))
        Host.idle()
        Host.type("name_input", "Rae Stone")
        Host.type("mobile_input", "(415) 555-0188")
        Host.tap("save_button")
        assertEquals("+14155550102", owner.mobile)
        typeCode(state.lastCode("+14155550188")!!)
        Host.idle(minMs = 1_000)

        assertEquals("Stone", owner.lastName)
        assertEquals("+14155550188", owner.mobile)
    }
}
