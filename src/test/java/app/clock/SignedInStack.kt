package app.clock

import android.app.Application
import android.content.Context
import app.auth.analytics.GetStartedListener
import app.auth.storage.UserTracker
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.core.error.Employee
import app.di2.AppComponent
import app.di2.AuthGraph
import app.time.Timestamp
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.google.gson.GsonBuilder
import mi.AppModule
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer
import session.OrgIdInterceptor

/**
 * The server stand-in and the sign-in graph as the shell joins them (the session's token and org id on every
 * request), for a test class that builds an area graph on [retrofit]: the class's one server and graph, since the
 * app's preferences register their keys once a process (see [forgetPreferenceKeys]). Beside [TimeCardStack], which
 * also joins the clock graph.
 */
class SignedInStack(preferences: String) {
    val server = CrewServer.start(0)
    val application: Application = RuntimeEnvironment.getApplication()
    var token = ""
    val gson = GsonBuilder().registerTypeAdapter(Timestamp::class.java, Employee()).create()
    private val untracked = object : UserTracker, GetStartedListener {
        override fun logProfileEvent(profile: app.access.Profile, employee: app.access.Employee) {}
        override fun logEmployeeEvent(employee: app.access.Employee) {}
        override fun setSuperProperties() {}
        override fun trackGetStartedClick(mobileOrEmail: String, isValid: Boolean) {}
    }
    private val authed = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
    val component = application.let { app ->
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        forgetPreferenceKeys()
        // the device's installed package has a version, as a real install does
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        AppComponent.builder().app(app).build().also { forgetPreferenceKeys() }
    }
    val auth = AuthGraph(
        component, retrofit(authed), retrofit(authed), gson,
        SharedPreferenceStore(application.getSharedPreferences(preferences, Context.MODE_PRIVATE)),
        CacheRefresher(AppStateNotifier()), untracked, untracked, emptySet(), { error("no sign-in screens") },
    )
    val session = AppModule.provideSuspendableJob(lazy { auth.employeeCache })
    val client = authed.newBuilder().addInterceptor(OrgIdInterceptor(session)).build()

    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()

    companion object {
        /** A new process for the app's preferences: each key may be registered once a process. */
        fun forgetPreferenceKeys() {
            @Suppress("UNCHECKED_CAST")
            (app.cache.Preference::class.java.getDeclaredField("registeredKeys").apply { isAccessible = true }.get(null) as MutableSet<String>).clear()
        }
    }
}
