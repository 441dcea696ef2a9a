/*
 * Base fragment that connects view-bound screens to Mavericks view models, a loader dialog, error
 * dialogs and a resume tick. onViewCreated registers a LoaderComponent in stateHolder, and
 * showLoader and hideLoader look it up later; onViewStateRestored hides it again when state is
 * restored. Errors pass through toErrorDetails, which uses a lazily found ErrorDetailsResolver,
 * and then go to showAlert, whose buttons depend on whether the details allow a retry or point at
 * settings. Pending actions reach view models through one FragmentResultRegistry, created on the
 * first bind. Each resume starts a 500 ms timer that calls the current tick callback, and onPause
 * disposes it.
 */
package com.elvotec.core.presentation.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import app.common.logDialogError
import app.common.showDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.ModelCollector
import com.elvotec.core.R
import com.elvotec.core.presentation.component.BaseBindingFragment
import app.auth.model.ErrorItemModel2
import app.auth.model.FailResult
import app.auth.model.LoaderItemModel
import app.auth.model.LoadingState
import app.auth.model.ResultHolder
import app.auth.model.StatefulModel
import app.di4.getAppCacheProvider
import app.dialog2.ConfirmDialogBuilder
import app.dialog2.LoaderComponent
import app.cache2.ErrorDetails
import app.cache.ErrorDetailsResolver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.rx.ResultHandlerBuilder
import app.rx.applySchedulers
import app.navigation.PendingActionHandler
import fragments.FragmentAttachListener
import app.viewmodel2.AsyncPropertyAdapter
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.UiState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.airbnb.mvrx._internalSF
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * Base fragment for screens bound through a view binding. Provides helpers for the loader,
 * error dialogs, request items of Epoxy lists and pending actions of view models.
 */
abstract class BaseFragment<T : ViewBinding> :
    BaseBindingFragment<T>,
    MavericksView,
    PendingActionHandler {

    companion object {

        /**
         * Creates the fragment by reflection, so type needs a public no-argument constructor, and
         * no arguments are set.
         */
        fun newInstance(type: KClass<out BaseFragment<*>>): BaseFragment<*> {
            return type.java.newInstance()
        }

        fun newInstance(type: KClass<out BaseFragment<*>>, config: Serializable): BaseFragment<*> {
            return type.java.newInstance().apply {
                if (config != null) {
                    arguments = config.asMavericksArgs()
                }
            }
        }

        /**
         * A null config leaves arguments unset; otherwise config becomes the Mavericks arguments
         * of the new fragment.
         */
        fun newInstance(type: KClass<out BaseFragment<*>>, config: Parcelable?): BaseFragment<*> {
            return type.java.newInstance().apply {
                if (config != null) {
                    arguments = config.asMavericksArgs()
                }
            }
        }
    }

    /**
     * Resolver that component uses when set; otherwise component falls back to the activity's
     * cache repository.
     */
    private var appComponent: ErrorDetailsResolver? = null

    /**
     * Created on the first bindPendingActions call and then shared by every view model bound to
     * this fragment.
     */
    private var pendingActionHandler: FragmentResultRegistry? = null

    // timer
    private var tickCallback: (() -> Unit)? = null

    /**
     * Resolved once, on first use, with no synchronization, so reads should stay on one thread and
     * happen while the fragment is attached, since requireActivity throws otherwise.
     */
    private val component: ErrorDetailsResolver by lazy(LazyThreadSafetyMode.NONE) {
        this.appComponent ?: requireActivity().getAppCacheProvider().repository
    }

    /**
     * Starts as an already disposed handle, so onPause can dispose it before any timer exists.
     */
    private var timerSubscription: Disposable = Disposable.disposed()

    constructor(bindingFactory: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> T) : super(bindingFactory)

    /**
     * Adds one Epoxy item for the request state: a FailResult adds an error item whose retry calls
     * onRetry, a LoadingState adds a loader item, and any other state adds nothing. Keys derive
     * from prefixId, so the prefix "list" yields "listErrorItem" or "listLoaderItem", which keeps
     * the items of different requests in one list apart.
     */
    protected fun ModelCollector.addRequestItem(prefixId: String, request: StatefulModel<*>, onRetry: () -> Unit) {
        if (request is FailResult<*>) {
            val errorResult = request
            ErrorItemModel2().apply {
                setKey("${prefixId}ErrorItem")
                errorDetails(toErrorDetails(errorResult.error))
                onRetry(onRetry)
            }.let { add(it) }
        } else if (request is LoadingState<*>) {
            LoaderItemModel().apply {
                setKey("${prefixId}LoaderItem")
            }.let { add(it) }
        }
    }

    /**
     * withState runs the block synchronously on the view model's current state, so the result is a
     * single snapshot, not a stream.
     */
    protected fun <S : UiState> currentState(viewModel: BaseViewModel<S>): S {
        return withState(viewModel) { s -> s }
    }

    // The names the add-allocation wizard's screens call the helpers above by.
    @JvmName("addRequestItemTo")
    protected fun addRequestItem(collector: ModelCollector, prefixId: String, request: StatefulModel<*>, onRetry: () -> Unit) =
        collector.addRequestItem(prefixId, request, onRetry)

    protected fun <S : UiState> nonNullState(viewModel: BaseViewModel<S>): S = currentState(viewModel)

    /**
     * viewDisposables and viewSubscriptions both return the same disposables container.
     */
    protected val viewDisposables get() = disposables

    protected val viewSubscriptions get() = disposables

    protected val componentRegistry get() = stateHolder

    @JvmName("bindPendingActionsOf")
    protected fun bindPendingActions(viewModel: BaseViewModel<*>) = viewModel.bindPendingActions()

    protected fun onBackPressed(handler: () -> Unit) = setBackPressHandler(handler)

    /** Runs [action] on every resume of this fragment. */
    protected fun doOnResume(action: () -> Unit) =
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) action() })

    protected fun showError(error: Throwable, retry: (() -> Unit)? = null) = handleError(error, retry)

    /**
     * Unlike asyncSubscribe, this requires the delivery mode and the failure handler; both pass to
     * onAsync with no success handler.
     */
    fun <S : UiState> BaseViewModel<S>.asyncUntilState(asyncProp: KProperty1<S, StatefulModel<*>>, deliveryMode: DeliveryMode, onFail: suspend (Throwable) -> Unit) =
        onAsync(asyncProp, deliveryMode, onFail)

    fun <S : UiState> BaseViewModel<S>.asyncSubscribe(asyncProp: KProperty1<S, StatefulModel<*>>, deliveryMode: DeliveryMode = RedeliverOnStart, onFail: (suspend (Throwable) -> Unit)? = null) =
        onAsync(asyncProp, deliveryMode, onFail)

    /**
     * Looks up the LoaderComponent added in onViewCreated. If none is registered, a strict
     * registry rethrows the requireNotNull failure; otherwise the failure is logged and nothing is
     * hidden.
     */
    fun hideLoader() {
        val registry = stateHolder
        val type = LoaderComponent::class
        val loader = try {
            requireNotNull(registry.components[type] as? LoaderComponent) {
                "A component of ${type.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            timber.log.Timber.tag("ComponentRegistry").e(e)
            null
        }
        loader?.hide()
    }

    /**
     * Subscribes to one StatefulModel property of the state for as long as
     * subscriptionLifecycleOwner allows; the default RedeliverOnStart delivers the current value
     * again when the view starts again.
     */
    fun <S : UiState> BaseViewModel<S>.onAsync(
        asyncProp: KProperty1<S, StatefulModel<*>>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        onFail: (suspend (Throwable) -> Unit)? = null,
        onSuccess: (suspend (Any?) -> Unit)? = null
    ) {
        // The property is widened to UiState, wrapped in AsyncPropertyAdapter and cast to an Async
        // property so the internal Mavericks subscribe accepts it; both casts are unchecked.
        @Suppress("UNCHECKED_CAST")
        @OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
        _internalSF(subscriptionLifecycleOwner, AsyncPropertyAdapter(asyncProp as KProperty1<UiState, StatefulModel<*>>) as KProperty1<S, com.airbnb.mvrx.Async<Any?>>, deliveryMode, onFail, onSuccess)
    }

    /**
     * Registers this view model's results with the fragment's single registry, creating that
     * registry on the first call, so handlePendingAction can route actions to it.
     */
    protected fun BaseViewModel<*>.bindPendingActions() {
        val pendingActionHandler = this@BaseFragment.pendingActionHandler ?: FragmentResultRegistry(this@BaseFragment).also {
            this@BaseFragment.pendingActionHandler = it
        }
        registerResults(pendingActionHandler)
    }

    protected fun toErrorDetails(error: Throwable): ErrorDetails {
        return component.resolve(error)
    }

    /**
     * Replaces any earlier callback. The timer reads the field only when it fires, so a callback
     * set 200 ms after a resume still runs at the 500 ms tick.
     */
    protected fun setTickCallback(callback: () -> Unit) {
        tickCallback = callback
    }

    /**
     * Builds and shows a confirm dialog for errorDetails, using title when it is given and the
     * details' own title otherwise. It logs and returns without a dialog when the fragment has no
     * activity, has no view, or the activity is finishing.
     */
    protected fun showAlert(
        errorDetails: ErrorDetails,
        title: String?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        val titleArg = title ?: errorDetails.title
        val activity = activity ?: run {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }

        // viewLifecycleOwner throws when the fragment has no view, so that exception is turned
        // into null here.
        val owner = try {
            viewLifecycleOwner
        } catch (e: Throwable) {
            null
        } ?: run {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }

        val dialogActivity = when {
            activity.isFinishing -> {
                logDialogError("Calling showAlert when activity is finishing")
                return
            }
            else -> activity
        }

        ConfirmDialogBuilder(dialogActivity).apply {
            setTitle(titleArg)
            setMessage(errorDetails.message)
            // Without a positive callback the dialog can be cancelled without a button; with one,
            // it closes only through its buttons.
            setCancelable(onPositive == null)
            when {
                // For a retryable error with a callback, the Retry button runs onNegative and
                // Cancel runs onPositive. handleError passes its retry as onNegative, so Retry
                // repeats the failed work.
                errorDetails.canRetry && onNegative != null -> {
                    setNegativeAction(R.string.cancel, onPositive)
                    setPositiveAction(R.string.retry, onNegative)
                }
                // Settings-related errors get Close plus a button that runs onPositive and then
                // opens the system settings screen.
                errorDetails.isSettingsRelated -> {
                    setNegativeAction(R.string.close, onPositive)
                    setPositiveAction(
                        R.string.retry_settings
                    ) { openSettings(onPositive, this@BaseFragment) }
                }
                else -> setNegativeAction(R.string.close, onPositive)
            }
        }.create().let { dialog ->

            dialog.show()

            dialogActivity.showDialog(owner, dialog, null)
        }
    }

    /**
     * Shows what went wrong; where the error can be retried the dialog offers [retry].
     */
    protected fun handleError(error: Throwable, retry: (() -> Unit)? = null) = showAlert(toErrorDetails(error), null, null, retry)

    /** The helpers under the names the rule group form gives them. */
    protected fun showErrorWithMessage(error: Throwable) = handleError(error)

    protected fun showLoading() = showLoader()

    protected fun hideLoading() = hideLoader()

    protected fun observeNavigation(viewModel: BaseViewModel<*>) = viewModel.bindPendingActions()

    protected fun setBackPressedHandler(handler: () -> Unit) = setBackPressHandler(handler)

    protected fun <S : UiState> observeAsync(
        viewModel: BaseViewModel<S>,
        asyncProp: KProperty1<S, StatefulModel<*>>,
        deliveryMode: DeliveryMode,
        onFail: suspend (Throwable) -> Unit,
    ) = viewModel.onAsync(asyncProp, deliveryMode, onFail)

    protected fun showErrorDialog(
        error: Throwable,
        title: String? = null,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ) {
        showAlert(toErrorDetails(error), title, onPositive, onNegative)
    }

    /**
     * onCancel runs before the settings activity starts.
     */
    private fun openSettings(onCancel: (() -> Unit)?, fragment: BaseFragment<*>) {
        onCancel?.invoke()
        fragment.requireActivity().startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * Uses the same lookup and strict-mode handling as hideLoader; messageId defaults to the
     * generic loading text.
     */
    fun showLoader(messageId: Int = R.string.loading) {
        val registry = stateHolder
        val type = LoaderComponent::class
        val loader = try {
            requireNotNull(registry.components[type] as? LoaderComponent) {
                "A component of ${type.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            timber.log.Timber.tag("ComponentRegistry").e(e)
            null
        }
        loader?.show(messageId)
    }

    /**
     * Returns false while no view model has bound pending actions, because no registry exists yet.
     */
    final override fun handlePendingAction(pendingAction: ResultHolder): Boolean {
        return this.pendingActionHandler?.handlePendingAction(pendingAction) ?: false
    }

    override fun onPause() {
        super.onPause()
        // Cancels a tick that is still waiting, so pausing within 500 ms of a resume means no tick
        // for that resume.
        timerSubscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Ticks 500 ms after each resume, invoking the current tick callback, if any.
        val timer = Single.timer(500L, TimeUnit.MILLISECONDS)
        val asyncTimer = timer.applySchedulers()
        val handlers = ResultHandlerBuilder<Long>()
        handlers.onResult { tickCallback?.invoke() }
        // errors of the timer are ignored
        handlers.onError { }
        // A missing result handler throws. When an error handler is present, both handlers are
        // subscribed, so a timer error is swallowed instead of going to RxJava's global error
        // handler. The new subscription replaces the one that onPause disposes.
        val resultHandler = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val errorHandler = handlers.errorHandler
        timerSubscription = if (errorHandler != null) {
            asyncTimer.subscribe({ resultHandler(it) }, { errorHandler(it) })
        } else {
            asyncTimer.subscribe { resultHandler(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewStateRestored runs after onViewCreated and calls hideLoader, so the loader has to
        // be registered here first. An activity that listens for fragments is then told this one
        // is attached.
        super.onViewCreated(view, savedInstanceState)

        // before restoring view state
        stateHolder.addComponent(LoaderComponent(childFragmentManager, "LoaderDialog"))

        (activity as? FragmentAttachListener)?.onFragmentAttached(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // hide it on config change
        if (savedInstanceState != null) {
            // A non-null bundle means the fragment is being recreated from saved state, so any
            // loader dialog that childFragmentManager restores is hidden.
            hideLoader()
        }
    }

    /** Shows the error, offering [retry]. */
    protected fun showRetryError(error: Throwable, retry: () -> Unit) = handleError(error, retry)

    /** The view model's current state. */
    protected fun <S : UiState> stateOf(viewModel: BaseViewModel<S>): S = currentState(viewModel)
}
