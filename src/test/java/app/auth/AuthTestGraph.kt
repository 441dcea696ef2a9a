package app.auth

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.access.Outcome
import app.access.PendingProfile
import app.access.SignUpResult
import app.auth.injection.AuthLandingPresenter
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.core.device.DeviceProfile
import app.core.error.Employee
import app.http.DeviceInfoInterceptor
import data.network.ApiErrorResolverImpl
import app.di2.AppComponent
import app.di2.AuthGraph
import app.time.Timestamp
import auth.VerifyOtpAction
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer

/**
 * One stand-in and one AuthGraph for the auth tests of a run (the app's preferences register their
 * keys once a process), on Retrofit clients like the shell's; the navigator records what it is told.
 */
object AuthTestGraph {
    val calls = mutableListOf<Pair<String, Any?>>()
    val server: CrewServer = CrewServer.start(0)
    private val gson = GsonBuilder().registerTypeAdapter(Timestamp::class.java, Employee()).create()

    val graph: AuthGraph by lazy {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // the app is in front (an activity is shown), so its caches refresh
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val application = RuntimeEnvironment.getApplication()
        // the app's analytics go to Firebase, set up here as the shell's manifest does
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        // the app's own interceptor turns error answers into ApiErrorException, as on the shell's clients
        val errors by lazy {
            shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).versionName = "1.0"
            DeviceInfoInterceptor(false, DeviceProfile(application, graph.deviceIdPreference), ApiErrorResolverImpl(gson, graph.component.bases.analyticsTracker), listOf("127.0.0.1"))
        }
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + graph.authTokenPreference.value).build())
            }.addInterceptor { chain -> errors.intercept(chain) }.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        AuthGraph(
            AppComponent.builder().app(application).build(), retrofit, retrofit, gson,
            SharedPreferenceStore(application.getSharedPreferences("auth", Context.MODE_PRIVATE)),
            CacheRefresher(AppStateNotifier()), emptySet(), { navigator },
        )
    }

    /** A fresh start: signed out, nothing told to the navigator yet. */
    fun reset(): AuthGraph = graph.also {
        it.authTokenPreference.clear()
        calls.clear()
    }

    private fun record(name: String, value: Any? = null) {
        calls += name to value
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
}
