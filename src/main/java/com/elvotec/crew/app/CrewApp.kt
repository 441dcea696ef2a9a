/*
 * Sets up the application process. One dependency component is built lazily and returned by every
 * provider method. onCreate injects this object's lateinit fields first, because WorkManager
 * setup, the time card sync, feature flags and plugins all read them. A process started by
 * ProcessPhoenix stops right after injection. In non-debuggable builds, RxJava errors that reach
 * the global handler are logged instead of going to the default handling.
 */
package com.elvotec.crew.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.storage.EmployeeCache
import app.callbacks2.LegacyPlugin
import app.callbacks3.DependencyHost
import app.callbacks3.ParamsProvider
import app.core.device.isDebuggable
import app.di12.TimeCardSynchronizer
import app.di2.AppComponent
import app.di2.MoreNavComponent
import app.di4.AppDependencies
import app.di4.appCacheProvider
import app.factory.MapWorkerFactory
import app.flags.FeatureFlags
import app.holders.ValueHolder
import androidx.work.Configuration
import androidx.work.WorkManager
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import io.reactivex.rxjava3.functions.Consumer
import app.callbacks3.MavericksViewModelComponentProvider
import com.elvotec.core.BaseApp as b_2
import com.airbnb.mvrx.Mavericks

class CrewApp : b_2(), DependencyHost, ValueHolder, MavericksViewModelComponentProvider {

    lateinit var employeeCache: EmployeeCache
    lateinit var timeCardSynchronizer: TimeCardSynchronizer
    lateinit var legacyPlugins: Set<@JvmSuppressWildcards LegacyPlugin>
    internal lateinit var crewWorkerFactory: MapWorkerFactory
    /**
     * Built on first access with this application; every getter below returns this same instance.
     */
    private val component: MoreNavComponent by lazy { AppComponent.builder().app(this).build() }
    /**
     * Lives for the whole process and is never cancelled here.
     */
    private val applicationScope = CoroutineScope(Dispatchers.Default)

    override fun getValue(): Any {
        return component
    }

    override fun getParamsProvider(): ParamsProvider {
        return component
    }

    override fun getAppDependencies(): AppDependencies = component

    override fun component(): MoreNavComponent = component

    override fun mavericksViewModelComponent() = component

    override fun onCreate() {
        super.onCreate()

        val appInjector = this.appCacheProvider
        // Startup fails with IllegalArgumentException when the cached provider is not a
        // MoreNavComponent, since inject(this) is called on that type.
        require(appInjector is MoreNavComponent) { "CoreComponent doesn't extend ${MoreNavComponent::class.qualifiedName}"}
        appInjector.inject(this)

        // A process started by ProcessPhoenix to restart the app skips all remaining setup.
        if (com.jakewharton.processphoenix.ProcessPhoenix.isPhoenixProcess(this)) return

        // Debuggable builds keep RxJava's default error handling.
        if (!isDebuggable()) installRxErrorHandler()

        timber.log.Timber.tag("WrkMgrInitializer").d("Initializing WorkManager with default configuration.")
        // WorkManager.initialize throws if WorkManager is already initialized, so this must run
        // once per process, and it must come after injection because it uses the injected worker
        // factory.
        WorkManager.initialize(this, Configuration.Builder().run {
            setWorkerFactory(crewWorkerFactory)
            build()
        })
        // Runs on the default dispatcher, after WorkManager has been initialized.
        applicationScope.launch {
            timeCardSynchronizer.refreshSyncWork()
        }
        Mavericks.initialize(this)
        // The dates the screens show follow the device's language.
        app.common.setLocaleProvider(this) { java.util.Locale.getDefault() }
        com.google.android.gms.maps.MapsInitializer.initialize(this)
        d()

        // Hands the injected employee cache to the feature flags.
        FeatureFlags.setEmployeeCache(employeeCache)
        // Each legacy plugin is initialized last, after the libraries above are set up.
        legacyPlugins.forEach { it.init() }
    }

    private fun installRxErrorHandler() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(UncaughtErrorHandler)
    }

    /**
     * Installed as RxJava's global handler for errors that have no subscriber to receive them.
     */
    private object UncaughtErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Unwrap the original error delivered after the stream was already disposed
            val e = if (error is UndeliverableException) (error.cause ?: error) else error
            // IO errors are dropped without logging.
            if (e is IOException) return
            // These three types are logged as errors with the throwable; any other type becomes a
            // warning with only its message.
            if (e is NullPointerException || e is IllegalArgumentException || e is IllegalStateException) {
                timber.log.Timber.e(e)
            } else {
                timber.log.Timber.w("Unhandled exception: ${e.message}")
            }
        }
    }
}
