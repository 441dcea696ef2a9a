package app.di2

import app.callbacks3.MavericksViewModelComponentProvider
import app.callbacks3.Transformer
import android.app.Application
import app.cache.AnalyticsTracker
import app.cache.ErrorDetailsResolver
import app.callbacks2.LegacyPlugin
import app.navigation.Navigator
import app.tracking.ScreenTracker
import app.viewmodel.AssistedViewModelFactory

/**
 * The app's object graph, written by hand: each binding is a lazy singleton built through the
 * existing factories and modules. Areas add theirs in app/di2/<Area>Graph.kt, one line each below.
 */
class AppComponent private constructor(val app: Application) : MoreNavComponent {

    internal val graphs = mutableListOf<AreaGraph>()

    // Area graphs, one line each.
    internal val bases = BasesGraph(this)

    private val viewModelFactories: Map<Class<*>, Any> by lazy {
        graphs.fold(emptyMap<Class<*>, Any>()) { all, graph -> all + graph.viewModelFactories }
    }

    /** The Mavericks view models' factories of every area, as the application hands them out. */
    val mavericksViewModelComponent = object : MavericksViewModelComponentProvider.MavericksViewModelComponent {
        private val factories by lazy { graphs.fold(emptyMap<Class<*>, Transformer<*, *>>()) { all, graph -> all + graph.mavericksViewModelFactories } }

        override fun viewModelFactories() = factories
    }

    private val assistedViewModelFactory by lazy { AssistedViewModelFactory(viewModelFactories) }

    override fun getParams(): Map<*, *> = viewModelFactories

    override fun viewModelFactory(): AssistedViewModelFactory = assistedViewModelFactory

    override fun getLocalStore(): AnalyticsTracker = bases.analyticsTracker

    override fun getNetworkStore(): Navigator =
        throw UnsupportedOperationException("The navigator is bound with the start path's navigation controller")

    override fun getRepository(): ErrorDetailsResolver = bases.errorDetailsResolver

    override fun getCacheStore(): ScreenTracker = bases.screenTracker

    override fun getSettings(): AssistedViewModelFactory = assistedViewModelFactory

    override fun getItems(): Set<LegacyPlugin> = emptySet()

    class Builder {
        private var app: Application? = null

        fun app(app: Application): Builder = apply { this.app = app }

        fun build(): AppComponent = AppComponent(requireNotNull(app) { "app is required" })
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
