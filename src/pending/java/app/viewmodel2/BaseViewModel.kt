package app.viewmodel2

import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.core.ResultHandlerBuilder
import app.core.applySchedulers
import app.navigation.Navigator
import gj.p_2
import gj.v_2
import hj.a_2
import hj.b_2
import hj.c_2
import kotlin.reflect.KProperty1
import tj.k_2
import z4.I_2
import z4.l_2

abstract class BaseViewModel(initialState: UiState) : I_2<UiState>(initialState) {
    private val disposables = a_2()

    protected abstract val store: Navigator

    /**
     * The store is initialized only while the state reports it is not yet initialized.
     */
    init {
        r {
            if (!it.isInitialized()) store.initialize()
        }
    }

    /**
     * Tracked subscriptions are all disposed together in q().
     */
    protected fun c_2.addDisposable(): c_2 {
        disposables.b(this)
        return this
    }

    protected fun reduceAfter(
        c: gj.c_2,
        stateReducer: UiState.(result: StatefulModel<Unit>) -> UiState
    ): c_2 {
        // Reuses execute with a Unit-valued single, so the reducer receives StatefulModel<Unit>
        // states.
        return execute(c.d(v_2.q(Unit)), stateReducer = stateReducer)
    }

    protected fun <T: Any> execute(
        single: v_2<T>,
        property: KProperty1<UiState, StatefulModel<*>>? = null,
        wasReloading: Boolean = false,
        stateReducer: UiState.(result: StatefulModel<T>) -> UiState
    ): c_2 {
        // When the policy blocks the run, nothing is subscribed.
        if (handleLoading(property, stateReducer)) return b_2.a()

        // A k_2 value is taken at once through b() and reduced straight to success. This skips the
        // loading state and any subscription.
        if (single is k_2<T>) {
            val value = single.b()
            x { stateReducer(SuccessResult(value, wasReloading)) }
            return b_2.a()
        }

        val handlers = ResultHandlerBuilder<T>()
        // Loading is reduced before subscribing. It carries the property's value as read from the
        // state at reduction time, so a reload keeps showing it.
        x { stateReducer(LoadingState(currentValue(property, this), wasReloading)) }
        handlers.onResult { value ->
            x { stateReducer(SuccessResult(value, wasReloading)) }
        }
        handlers.onError { error ->
            if (k().b()) error.printStackTrace()
            // The failure also keeps the property's current value, read when the reducer runs.
            x { stateReducer(error.failure(currentValue(property, this), wasReloading)) }
        }
        val onResult = handlers.onResultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.onErrorHandler
        val disposable = if (onError != null) {
            single.y(onResult, onError)
        } else {
            single.x(onResult)
        }
        return disposable.addDisposable()
    }

    // Returns true when the config blocks the execution, emitting a loading state first if it asks for one
    private fun <T> handleLoading(
        property: KProperty1<UiState, StatefulModel<*>>?,
        stateReducer: UiState.(result: StatefulModel<T>) -> UiState
    ): Boolean {
        val policy = k().e(this)
        if (policy != l_2.No) {
            if (policy == l_2.WithLoading) {
                // This loading state leaves wasReloading at its default.
                x { stateReducer(LoadingState(currentValue(property, this))) }
            }
            return true
        }
        return false
    }

    protected fun <T : Any> observeState(
        observable: p_2<T>,
        stateReducer: UiState.(result: T) -> UiState
    ): c_2 {
        return observable.m0 { result ->
            x { stateReducer(result) }
        }.addDisposable()
    }

    protected fun dispatchAction(action: UiState.() -> Unit) {
        // Emits the state handed to z as one value; action then runs with that state as receiver.
        val single = v_2.c<UiState> { emitter -> z { emitter.a(it) } }
            .applySchedulers()
        val handlers = ResultHandlerBuilder<UiState>()
        handlers.onResult(action)
        val onResult = handlers.onResultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.onErrorHandler
        val disposable = if (onError != null) {
            single.y(onResult, onError)
        } else {
            single.x(onResult)
        }
        disposable.addDisposable()
    }

    open fun resetState() {
        store.initialize()
    }

    open fun registerResults(registry: FragmentResultRegistry) {}

    /**
     * The parent's q() runs first, then every tracked subscription is disposed.
     */
    override fun q() {
        super.q()
        disposables.dispose()
    }
}
