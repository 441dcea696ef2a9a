/*
 * Base Mavericks view model that turns Rx Singles, Completables and Observables into state
 * updates. Request results are wrapped as LoadingState, SuccessResult or FailResult and passed to
 * a caller-supplied reducer. Each subscription is kept in one CompositeDisposable, which is
 * disposed when the model is cleared. Before subscribing, execute asks the Mavericks config
 * whether execution is blocked. When the state reports it is not initialized, the init block
 * initializes the store.
 */
package app.viewmodel2

import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.rx.ResultHandlerBuilder
import app.rx.applySchedulers
import app.navigation.Navigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KProperty1
import io.reactivex.rxjava3.operators.ScalarSupplier
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksBlockExecutions
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
abstract class BaseViewModel<S : UiState>(initialState: S) : MavericksViewModel<S>(initialState) {
    /**
     * Holds the subscriptions made by execute, observeState and dispatchAction, so onCleared can
     * stop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * initialize is called from init when the state is not yet initialized, and unconditionally
     * from resetState.
     */
    protected abstract val store: Navigator

    /**
     * The store is initialized only while the state reports it is not yet initialized. The check is
     * posted to the main thread so that it runs once the subclass has set its store.
     */
    init {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            withState {
                if (!it.isInitialized()) store.initialize()
            }
        }
    }

    /**
     * Returns the same disposable, so a subscription can be tracked and returned in one
     * expression.
     */
    protected fun Disposable.addDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    protected fun reduce(reducer: S.() -> S) = setState(reducer)

    /** Runs the request, reducing its loading, success and failure into the state. */
    protected fun <T : Any> launchRequest(single: Single<T>, stateReducer: S.(result: StatefulModel<T>) -> S) = execute(single, stateReducer = stateReducer)

    /** Calls block with each state the view model emits. */
    protected fun collectState(block: (S) -> Unit) = onEach { block(it) }

    /**
     * With no property, the LoadingState and FailResult it produces carry a null value.
     */
    protected fun <T : Any> Single<T>.execute(stateReducer: S.(result: StatefulModel<T>) -> S) = execute(this, stateReducer = stateReducer)

    /**
     * A Completable is turned into a Single of Unit, so completion reaches the reducer as
     * SuccessResult(Unit).
     */
    protected fun io.reactivex.rxjava3.core.Completable.executeRequest(stateReducer: S.(result: StatefulModel<Unit>) -> S) = reduceAfter(this, stateReducer)

    protected fun reduceAfter(
        c: io.reactivex.rxjava3.core.Completable,
        stateReducer: S.(result: StatefulModel<Unit>) -> S
    ): Disposable {
        // andThen subscribes to Single.just(Unit) only after c completes, and an error from c goes
        // to the failure path.
        return execute(c.andThen(Single.just(Unit)), stateReducer = stateReducer)
    }

    /**
     * Reducer call order is LoadingState, then either SuccessResult or FailResult. Every result
     * carries wasReloading. When property is given, the loading and failure results also carry its
     * current value.
     */
    protected fun <T: Any> execute(
        single: Single<T>,
        property: KProperty1<S, StatefulModel<*>>? = null,
        wasReloading: Boolean = false,
        stateReducer: S.(result: StatefulModel<T>) -> S
    ): Disposable {
        // A blocked execution subscribes to nothing and returns an already disposed handle.
        if (handleLoading(property, stateReducer)) return Disposable.disposed()

        // A scalar Single such as Single.just(5) has its value available at once. It is reduced
        // straight to SuccessResult(5, wasReloading), with no loading state and no subscription.
        if (single is ScalarSupplier<*>) {
            @Suppress("UNCHECKED_CAST") val value = single.get() as T
            setState { stateReducer(SuccessResult(value, wasReloading)) }
            return Disposable.disposed()
        }

        val handlers = ResultHandlerBuilder<T>()
        // Keeping the property's current value in the loading state lets the UI go on showing
        // earlier data while the request runs.
        setState { stateReducer(LoadingState(currentValue(property, this) as T?, wasReloading)) }
        handlers.onResult { value ->
            setState { stateReducer(SuccessResult(value, wasReloading)) }
        }
        // The failure keeps the value the property held when the error arrives. The stack trace is
        // printed only in debug mode.
        handlers.onError { error ->
            if (config.debugMode) error.printStackTrace()
            setState { stateReducer(error.failure(currentValue(property, this) as T?, wasReloading)) }
        }
        // Throws when the builder yields no result handler.
        val onResult = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.errorHandler
        // Without an error handler, RxJava sends an error to its global error handler instead of
        // to the reducer.
        val disposable = if (onError != null) {
            single.subscribe(onResult, onError)
        } else {
            single.subscribe(onResult)
        }
        return disposable.addDisposable()
    }

    // Returns true when the config blocks the execution, emitting a loading state first if it asks for one
    private fun <T> handleLoading(
        property: KProperty1<S, StatefulModel<*>>?,
        stateReducer: S.(result: StatefulModel<T>) -> S
    ): Boolean {
        // The policy comes from the Mavericks config for this view model.
        val policy = config.onExecute(this)
        if (policy != MavericksBlockExecutions.No) {
            // With WithLoading, one LoadingState is reduced before blocking. It uses the default
            // wasReloading, not the caller's. Any other policy except No blocks without changing
            // the state.
            if (policy == MavericksBlockExecutions.WithLoading) {
                setState { stateReducer(LoadingState(currentValue(property, this) as T?)) }
            }
            return true
        }
        return false
    }

    protected fun <T : Any> observeState(
        observable: Observable<T>,
        stateReducer: S.(result: T) -> S
    ): Disposable {
        // Each emission is reduced into the state for as long as the subscription lives, and the
        // subscription is tracked for disposal.
        return observable.subscribe { result ->
            setState { stateReducer(result) }
        }.addDisposable()
    }

    protected fun dispatchAction(action: S.() -> Unit) {
        // Wrapping withState in a Single hands the action the current state on the schedulers from
        // applySchedulers. The action can only read the state; changing it needs reduce.
        val single = Single.create<S> { emitter -> withState { emitter.onSuccess(it) } }
            .applySchedulers()
        val handlers = ResultHandlerBuilder<S>()
        handlers.onResult(action)
        val onResult = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.errorHandler
        val disposable = if (onError != null) {
            single.subscribe(onResult, onError)
        } else {
            single.subscribe(onResult)
        }
        disposable.addDisposable()
    }

    /**
     * Unlike init, this re-initializes the store without checking whether the state is
     * initialized.
     */
    open fun resetState() {
        store.initialize()
    }

    /**
     * Does nothing by default. Subclasses can override it to register result handlers with the
     * fragment's registry.
     */
    open fun registerResults(registry: FragmentResultRegistry) {}

    override fun onCleared() {
        super.onCleared()
        // Disposing after super.onCleared stops every tracked Rx subscription, so none of them can
        // reduce state after the model is cleared.
        disposables.dispose()
    }

    /** Reduces each value of [this] stream into the state. */
    protected fun <T : Any> Observable<T>.streamSubscribe(stateReducer: S.(result: T) -> S) = observeState(this, stateReducer)

    /** Reduces each value of [observable] into the state. */
    @JvmName("streamSubscribeTo")
    protected fun <T : Any> streamSubscribe(observable: Observable<T>, stateReducer: S.(result: T) -> S) = observeState(observable, stateReducer)

    /** Calls [block] with each new state. */
    protected fun selectLatest(block: (S) -> Unit) = onEach { block(it) }

    /** Calls [block] with each new value of [property]. */
    protected fun <A> observeValue(property: KProperty1<S, A>, block: (A) -> Unit) = onEach(property) { block(it) }

    /**
     * Same behavior as observeValue.
     */
    protected fun <A> observeProperty(property: KProperty1<S, A>, block: (A) -> Unit) = observeValue(property, block)

    /** Runs the request, reducing its results into the state; a reload keeps [property]'s value while loading. */
    protected fun <T : Any> Single<T>.execute(property: KProperty1<S, StatefulModel<*>>, stateReducer: S.(result: StatefulModel<T>) -> S) =
        execute(this, property, stateReducer = stateReducer)

    /**
     * The wasReloading flag is forwarded, so every LoadingState, SuccessResult and FailResult from
     * this request carries it.
     */
    @JvmName("executeReloading")
    protected fun <T : Any> Single<T>.execute(property: KProperty1<S, StatefulModel<*>>, wasReloading: Boolean, stateReducer: S.(result: StatefulModel<T>) -> S) =
        execute(this, property, wasReloading, stateReducer)
}
