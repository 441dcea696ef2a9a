package app.di2

import app.callbacks3.Transformer
import app.viewmodel.ComponentFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState

/**
 * One area's bindings (app/di2/<Area>Graph.kt), joined to the component by one line in
 * [AppComponent]. Its members are lazy singletons built on first use.
 */
abstract class AreaGraph(val component: AppComponent) {

    init {
        component.graphs += this
    }

    /**
     * The area's view model factories, keyed by view model class.
     */
    open val viewModelFactories: Map<Class<*>, ComponentFactory> get() = emptyMap()

    /**
     * The area's Mavericks view model factories (DaggerMavericksViewModelFactory), keyed by view model class.
     */
    open val transformers: Map<Class<*>, Transformer<*, *>> get() = emptyMap()

    /** One view model's factory, keyed by its class: [create] builds it from its initial state. */
    @Suppress("UNCHECKED_CAST")
    protected fun <S : UiState> factory(type: Class<*>, create: (S) -> BaseViewModel<*>): Pair<Class<*>, ComponentFactory> =
        type to object : ComponentFactory {
            override fun create(initialState: UiState) = create(initialState as S)
        }
}
