package app.login

import android.app.Application
import android.os.Looper
import app.access.CredentialsCheck
import app.auth.AuthTestGraph
import app.access.OtpCheck
import app.access.AuthVerificationToken
import app.access.Outcome
import app.access.SignUpDetails
import app.auth.model.FailResult
import com.elvotec.crew.account.domain.model.CredentialExistsException
import com.elvotec.crew.features.auth.presentation.signup.SignUpState
import com.elvotec.crew.features.auth.presentation.signup.SignUpViewModel
import app.login2.LoginState
import app.otp.OtpVerificationState
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import auth.AuthMode
import com.airbnb.mvrx.withState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in steps through the app's own view models, use cases, caches and repositories (as
 * AuthGraph joins them) against the server stand-in; the navigator records what it is told.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class SignInViewModelTest {

    private val graph = AuthTestGraph.reset()
    private val server = AuthTestGraph.server
    private val calls = AuthTestGraph.calls

    @Suppress("UNCHECKED_CAST")
    private fun <V : BaseViewModel<*>> viewModel(type: Class<V>, state: UiState): V =
        graph.viewModelFactories.getValue(type).create(state) as V

    /** Idles the main looper until the navigator has been told [name]. */
    private fun awaitCall(name: String): Any? {
        repeat(1000) {
            calls.firstOrNull { it.first == name }?.let { return it.second }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("navigator never got $name; got ${calls.map { it.first }}")
    }

    @Test
    fun wrongPasswordFailsWithoutASession() {
        val owner = server.state.createAccount("Bo", "Ray", "bo@crew.test", null, "secret12")
        server.state.createOrganization("Ray Roofing", owner)
        val login = viewModel(LoginViewModel::class.java, CredentialsState(CredentialsCheck("bo@crew.test")))
        login.onLoginSubmitted("bo@crew.test", "wrong")
        repeat(1_500) { if (withState(login) { it.authRequest } !is FailResult<*>) Thread.sleep(20) }
        assertTrue(withState(login) { it.authRequest } is FailResult<*>)
        assertFalse(graph.authTokenPreference.hasToken())
        assertFalse(calls.any { it.first == "loadData" })
    }

    @Test
    fun aWrongCodeFailsWithoutASession() {
        server.state.createOrganization("Fox Fencing", server.state.createAccount("Cy", "Fox", null, "+14155552671"))
        viewModel(app.login2.LoginViewModel::class.java, LoginState()).submitMobileOrEmail("(415) 555-2671")
        val check = awaitCall("showDialog") as OtpCheck

        val otp = viewModel(app.otp.OtpVerificationViewModel::class.java, OtpVerificationState(AuthMode.Auth(check)))
        otp.submitOtp(if (server.state.lastCode(check.sentTo) == "0000") "1111" else "0000")
        repeat(1_500) { if (withState(otp) { it.authRequest } !is FailResult<*>) Thread.sleep(20) }
        assertTrue(withState(otp) { it.authRequest } is FailResult<*>)
        assertFalse(graph.authTokenPreference.hasToken())
        assertFalse(calls.any { it.first == "loadData" })
    }

    @Test
    fun verifyModeHandsTheTokenBackInsteadOfSigningIn() {
        val owner = server.state.createAccount("Di", "Park", "di@crew.test", "+14155550199", "secret12")
        server.state.createOrganization("Park Paving", owner)
        val check = graph.accountRepository.startPhoneAuth(app.cache2.PhoneNumber.parse("+14155550199")!!).blockingGet() as OtpCheck
        val otp = viewModel(app.otp.OtpVerificationViewModel::class.java, OtpVerificationState(AuthMode.Verify(check)))
        otp.submitOtp(server.state.lastCode(check.sentTo)!!)
        val token = awaitCall("showData")
        assertEquals(check, (token as AuthVerificationToken).verifiedCheck)
        assertFalse(graph.authTokenPreference.hasToken())
    }

    @Test
    fun signUpWithATakenEmailOffersItsOwnSignIn() {
        server.state.createOrganization("Grant Gardens", server.state.createAccount("Fay", "Grant", "fay@crew.test", null, "secret12"))
        val again = viewModel(SignUpViewModel::class.java, SignUpState()).apply {
            onFullNameChanged("Fay Grant"); onEmailChanged("fay@crew.test"); onMobileChanged("(415) 555-0142")
            onPasswordChanged("secret123"); onBusinessNameChanged("Grant Gardens"); onCompanySizeChanged(SignUpDetails.CompanySize.TwoToFive)
        }
        again.onSignUpClick()
        repeat(1_500) { if (withState(again) { it.signUpRequest } !is FailResult<*>) Thread.sleep(20) }
        again.onSignUpError((withState(again) { it.signUpRequest } as FailResult<*>).error as CredentialExistsException)
        assertTrue(awaitCall("showDialog") is Outcome)
    }
}
