package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.access.Outcome
import app.access.PendingProfile
import app.access.SignUpResult
import app.auth.injection.AuthLandingPresenter
import app.di2.AppComponent
import app.di.presenter2.MainView
import android.os.Looper
import java.lang.reflect.Proxy
import app.di2.AuthGraph
import auth.VerifyOtpAction
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CrewServer

/**
 * One stand-in and one app component for the auth tests of a run (the app's preferences register
 * their keys once a process); its AuthGraph on the app's own network stack, pointed at the stand-in.
 * The navigator records what it is told.
 */
object AuthTestGraph {
    val calls = mutableListOf<Pair<String, Any?>>()
    val server: CrewServer = CrewServer.start(0)

    val graph: AuthGraph by lazy {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // the app is in front (an activity is shown), so its caches refresh
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val application = RuntimeEnvironment.getApplication()
        // the app's analytics go to Firebase, set up here as the shell's manifest does
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).versionName = "1.0"
        System.setProperty("crew.api.url", server.baseUrl)
        val component = AppComponent.builder().app(application).build()
        component.authNavigator = navigator
        component.org.settingsNavigator = Proxy.newProxyInstance(MainView::class.java.classLoader, arrayOf(MainView::class.java)) { _, method, _ ->
            record(method.name)
        } as MainView
        component.auth
    }

    /** A fresh start: signed out, nothing told to the navigator yet. */
    fun reset(): AuthGraph = graph.also {
        it.authTokenPreference.clear()
        calls.clear()
    }

    /** Idles the main looper until [get] gives a value. */
    fun <T : Any> await(get: () -> T?): T {
        repeat(1000) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("nothing came; the navigator got ${calls.map { it.first }}")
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
        override fun showUrl(url: String) = record("showUrl", url)
        override fun showData(data: Any) = record("showData", data)
        override fun showNone() = record("showNone")
    }
}
