package app.auth

import android.app.Application
import android.content.Context
import app.access.AuthResult
import app.access.CredentialsCheck
import app.access.OtpCheck
import app.access.SubscriptionState2
import app.api.AuthApi
import app.cache.DeviceIdPreference
import app.cache.SharedPreferenceStore
import app.cache2.PhoneNumber
import app.core.error.Employee
import app.mapper.AuthMapper
import app.mapper.AuthSessionMapper
import app.mapper.EmployeeInfoMapper
import app.mapper.EmployeeMapper
import app.mapper.ManagerSettingsMapper
import app.mapper.OrganizationMapper
import app.mapper.PersonalDetailsMapper
import app.mapper.ProfileMapper
import app.time.Timestamp
import com.google.gson.GsonBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer

/** Sign-in through the app's auth repository and mappers against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {

    private val server = CrewServer.start(0)
    private val personal = PersonalDetailsMapper()
    private val profileMapper = ProfileMapper(
        personal,
        EmployeeMapper(EmployeeInfoMapper(personal), OrganizationMapper(EmployeeInfoMapper(personal)), ManagerSettingsMapper()),
    )
    private val repository = AuthRepositoryImpl(
        Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Timestamp::class.java, Employee()).create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(AuthApi::class.java),
        profileMapper, AuthMapper(), AuthSessionMapper(profileMapper, personal),
        deviceId,
    )

    companion object {
        private val deviceId by lazy {
            DeviceIdPreference(SharedPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE)))
        }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun emailWithPasswordLogsInAndMapsTheProfile() {
        val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
        server.state.createOrganization("Lee Builders", owner)

        assertEquals(CredentialsCheck("ann@crew.test"), repository.checkEmail("ann@crew.test").blockingGet())
        val session = repository.signInWithEmail("ann@crew.test", "secret1").blockingGet()
        assertEquals("Ann Lee", session.profile.personalDetails.fullName)
        val employee = session.profile.mainEmployee
        assertEquals("Lee Builders", employee.organization.name)
        // the stand-in sells nothing: the organization is not on the paywall, and has no paid product
        assertFalse(employee.isOrganizationSettingEnabled())
        assertEquals(session.token, repository.fetchProfile(session.token).blockingGet().token)
    }

    @Test
    fun mobileNumberLogsInWithTheOneTimeCode() {
        val owner = server.state.createAccount("Bo", "Ray", null, "+14155552671")
        server.state.createOrganization("Ray Roofing", owner)

        val sent = repository.startPhoneAuth(PhoneNumber.parse("(415) 555-2671")!!).blockingGet() as OtpCheck
        val check = repository.resendCode(sent).blockingGet()
        val code = server.state.lastCode(check.sentTo)!!
        assertTrue(runCatching { repository.verifyCode(if (code == "000000") "111111" else "000000", check).blockingGet() }.isFailure)
        val token = repository.verifyCode(code, check).blockingGet()
        assertTrue(repository.signInWithToken(token).blockingGet() is AuthResult.Session)
    }

    @Test
    fun planStringsMapToThePaywallAndLocalFeatures() {
        val owner = server.state.createAccount("Cy", "Fox", "cy@crew.test", "+15550003333", "pw")
        val org = server.state.createOrganization("Fox Fencing", owner)
        fun plan() = repository.signInWithEmail("cy@crew.test", "pw").blockingGet().profile.mainEmployee.organization.planState
        org.timeTrackingFeature = "show-paywall"; org.timeTrackingTrialExpiry = 1
        org.workforceManagementFeature = "disabled"
        assertTrue(plan().isActive())
        org.workforceManagementFeature = "trial"; org.workforceManagementTrialExpiry = 2_000_000_000
        assertTrue(plan().workForceManagement is SubscriptionState2.Trial)
        assertFalse(plan().isActive())
    }
}
