package app.login

import android.app.Application
import android.content.Context
import android.os.Looper
import app.access.CredentialsCheck
import app.access.Outcome
import app.access.OtpCheck
import app.access.PendingProfile
import app.access.SignUpResult
import app.access.AuthVerificationToken
import app.auth.analytics.GetStartedListener
import app.auth.injection.AuthLandingPresenter
import app.auth.model.FailResult
import app.auth.storage.UserTracker
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.core.error.Employee
import app.di2.AppComponent
import app.di2.AuthGraph
import app.login2.LoginState
import app.otp.OtpVerificationState
import app.password.NewPasswordState
import app.password.ResetPasswordState
import app.time.Timestamp
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import auth.AuthMode
import auth.VerifyOtpAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer

/**
 * The sign-in steps through the app's own view models, use cases, caches and repositories (as
 * AuthGraph joins them) against the server stand-in; the navigator records what it is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInViewModelTest {

    private val server get() = shared.server
    private val graph get() = shared.graph
    private val calls = mutableListOf<Pair<String, Any?>>()

    init {
        current = this
        graph.authTokenPreference.clear()
    }

    /** One server and graph for the class: the app's preferences register their keys once a process. */
    private class Shared {
        val server = CrewServer.start(0)
        private val application = RuntimeEnvironment.getApplication()
        private val gson = GsonBuilder().registerTypeAdapter(Timestamp::class.java, Employee()).create()
        private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + graph.authTokenPreference.value).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        private val untracked = object : UserTracker, GetStartedListener {
            override fun logProfileEvent(profile: app.access.Profile, employee: app.access.Employee) {}
            override fun logEmployeeEvent(employee: app.access.Employee) {}
            override fun setSuperProperties() {}
            override fun trackGetStartedClick(mobileOrEmail: String, isValid: Boolean) {}
        }
        val graph: AuthGraph = AuthGraph(
            AppComponent.builder().app(application).build(), retrofit, retrofit, gson,
            SharedPreferenceStore(application.getSharedPreferences("auth", Context.MODE_PRIVATE)),
            CacheRefresher(AppStateNotifier()), untracked, untracked, emptySet(), { current.navigator },
        )
    }

    companion object {
        private lateinit var current: SignInViewModelTest
        private val shared by lazy {
            Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
            // the app is in front (an activity is shown), so its caches refresh
            (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
            Shared()
        }
    }

    private val navigator = object : AuthLandingPresenter {
        override fun onBackPressed() = record("onBackPressed")
        override fun onPause() = record("onPause")
        override fun onResume() = record("onResume")
        override fun onRetry() = record("onRetry")
        override fun onStart() = record("onStart")
        override fun onStop() = record("onStop")
        override fun onViewCreated() = record("onViewCreated")
        override fun showDialog(event: Outcome) = record("showDialog", event)
        override fun showError(message: String) = record("showError", message)
        override fun showLogin(event: VerifyOtpAction) = record("showLogin", event)
        override fun showState(event: PendingProfile) = record("showState", event)
        override fun showTimeCard(event: SignUpResult) = record("showTimeCard", event)
        override fun loadData() = record("loadData")
        override fun onDestroy() = record("onDestroy")
        override fun showData(data: Any) = record("showData", data)
        override fun showNone() = record("showNone")
    }

    private fun record(name: String, value: Any? = null) {
        calls += name to value
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : BaseViewModel<*>> viewModel(type: Class<V>, state: UiState): V =
        graph.viewModelFactories.getValue(type).create(state) as V

    /** Idles the main looper until the navigator has been told [name]. */
    private fun awaitCall(name: String): Any? {
        repeat(250) {
            calls.firstOrNull { it.first == name }?.let { return it.second }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("navigator never got $name; got ${calls.map { it.first }}")
    }

    @Test
    fun emailAndPasswordSignInStoresTheSessionAndOpensTheApp() {
        val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret12")
        server.state.createOrganization("Lee Builders", owner)
        val identify = viewModel(app.login2.LoginViewModel::class.java, LoginState())

        assertFalse(identify.submitMobileOrEmail("not an address"))
        assertTrue(identify.submitMobileOrEmail("ann@crew.test"))
        assertEquals(CredentialsCheck("ann@crew.test"), awaitCall("showDialog"))

        val login = viewModel(LoginViewModel::class.java, CredentialsState(CredentialsCheck("ann@crew.test")))
        login.onLoginSubmitted("ann@crew.test", "secret12")
        awaitCall("loadData")
        assertTrue(graph.authTokenPreference.hasToken())
        assertEquals("Lee Builders", graph.employeeCache.peekValue()!!.organization.name)
    }

    @Test
    fun wrongPasswordFailsWithoutASession() {
        val owner = server.state.createAccount("Bo", "Ray", "bo@crew.test", null, "secret12")
        server.state.createOrganization("Ray Roofing", owner)
        val login = viewModel(LoginViewModel::class.java, CredentialsState(CredentialsCheck("bo@crew.test")))
        login.onLoginSubmitted("bo@crew.test", "wrong")
        repeat(100) { if (withState(login) { it.authRequest } !is FailResult<*>) Thread.sleep(20) }
        assertTrue(withState(login) { it.authRequest } is FailResult<*>)
        assertFalse(graph.authTokenPreference.hasToken())
        assertFalse(calls.any { it.first == "loadData" })
    }

    @Test
    fun oneTimeCodeFromTheLogSignsInAfterAResend() {
        val owner = server.state.createAccount("Cy", "Fox", null, "+14155552671")
        server.state.createOrganization("Fox Fencing", owner)
        val identify = viewModel(app.login2.LoginViewModel::class.java, LoginState())
        identify.submitMobileOrEmail("(415) 555-2671")
        val check = awaitCall("showDialog") as OtpCheck

        val otp = viewModel(app.otp.OtpVerificationViewModel::class.java, OtpVerificationState(AuthMode.Auth(check)))
        otp.onResendClicked()
        repeat(100) { if (withState(otp) { it.mode.otpCheck } == check) Thread.sleep(20) }
        val resent = withState(otp) { it.mode.otpCheck }
        val code = server.state.lastCode(resent.sentTo)!!
        otp.submitOtp(if (code == "000000") "111111" else "000000")
        repeat(100) { if (withState(otp) { it.authRequest } !is FailResult<*>) Thread.sleep(20) }
        assertTrue(withState(otp) { it.authRequest } is FailResult<*>)
        otp.submitOtp(code)
        awaitCall("loadData")
        assertTrue(graph.authTokenPreference.hasToken())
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
    fun resetLinkFromTheLogSetsANewPasswordAndSignsIn() {
        val owner = server.state.createAccount("Eve", "Moss", "eve@crew.test", null, "oldpass12")
        server.state.createOrganization("Moss Masonry", owner)
        viewModel(app.password.ResetPasswordViewModel::class.java, ResetPasswordState("")).sendResetEmail("eve@crew.test")
        awaitCall("onPause")
        val token = server.state.resetTokens.keys.last()

        viewModel(app.password.NewPasswordViewModel::class.java, NewPasswordState(token)).submitNewPassword("newpass12")
        awaitCall("loadData")
        assertEquals("newpass12", server.state.accounts.getValue(owner.id).password)
    }
}
