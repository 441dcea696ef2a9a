package app.clock

import android.content.Context
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.core.error.Employee
import app.core.error.ServiceFactory
import app.di2.AppComponent
import app.di2.AuthGraph
import app.di2.ClockGraph
import app.time.Timestamp
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.gson.GsonBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import data.network.ApiErrorResolverImpl
import app.factory.MapWorkerFactory
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer
import java.lang.reflect.Proxy
import java.net.ConnectException

/**
 * The sign-in and clock graphs as the shell builds them, on Retrofit clients pointed at the server stand-in, signed
 * in. The parts other areas hand in (geofences, work sites, sync listener, navigation) answer nothing.
 * Preferences are process-wide keys, so a test class builds this once.
 */
class TimeCardStack(server: CrewServer, email: String, password: String) {
    val app = RuntimeEnvironment.getApplication()
    private val gson = GsonBuilder().registerTypeAdapter(Timestamp::class.java, Employee()).create()
    private val store = SharedPreferenceStore(app.getSharedPreferences("clock-test", Context.MODE_PRIVATE))
    private val refresher = CacheRefresher(AppStateNotifier())
    val component = AppComponent.builder().app(app).build()
    private val errors = ApiErrorResolverImpl(gson, inert())
    lateinit var auth: AuthGraph

    /** While set, no request reaches the server, as on a phone without a network. */
    @Volatile
    var offline = false
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor {
            if (offline) throw ConnectException("no network")
            val response = it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${auth.authTokenPreference.value}").build())
            // as the app's DeviceInfoInterceptor does
            if (!response.isSuccessful) throw errors.resolve(response)
            response
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    init {
        // the app's analytics go to Firebase, set up as the shell's manifest does
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        auth = AuthGraph(component, retrofit, retrofit, gson, store, refresher, inert(), inert(), emptySet()) { error("no navigation here") }
        val session = auth.accountRepository.signInWithEmail(email, password).blockingGet()
        auth.authTokenPreference.setAuthSession(session)
        auth.userManager.saveUser(session.profile)
    }

    val clock = ClockGraph(
        component, object : ServiceFactory() {
            override fun <T> create(clazz: Class<T>): T = retrofit.create(clazz)
            override fun retrofit() = retrofit
            override fun publicRetrofit() = retrofit
            override fun authedRetrofit() = retrofit
        },
        gson, store, refresher, auth, { inert() }, { inert() }, { inert() },
        { inert() }, { inert() },
    )
    init {
        // what CrewApp does: WorkManager creates the app's workers through MapWorkerFactory
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(MapWorkerFactory(clock.workerFactories)).build())
    }

    val employee get() = auth.employeeCache.requireValue()

    companion object {
        /** An interface whose calls do nothing and give null. */
        inline fun <reified T> inert(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }
}
