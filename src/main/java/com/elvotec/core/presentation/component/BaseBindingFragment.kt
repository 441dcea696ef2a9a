/*
 * Gives fragments a view binding that exists from onCreateView to onDestroyView, built by the
 * factory passed to the constructor. It keeps one optional back-press handler, which is throttled,
 * tied to the view lifecycle and registered again whenever a new view is created. Subscriptions
 * added through disposables are cleared when the view is destroyed, together with the results map
 * of the lazily built ComponentRegistry. On resume, and when the content name changes while
 * resumed, the fragment reports itself to the ScreenTracker, with that content name as its title.
 */
package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.SubscriptionContainer
import app.common.throttleInterval
import app.core.device.isDebuggable
import app.di4.getAppCacheProvider
import app.dialog2.ChoiceMarker
import app.dialog2.ComponentRegistry
import app.geo.elapsedSince
import app.geo.now
import app.tracking.ScreenTracker
import app.tracking.TitledScreen
import kotlin.LazyThreadSafetyMode.NONE

abstract class BaseBindingFragment<T : androidx.viewbinding.ViewBinding>(
    factory: LayoutInflater.(ViewGroup?, Boolean) -> T,
) : Fragment(), TitledScreen {

    private val bindingFactory = factory

    override val title: String
        get() = contentName

    /**
     * Built on first use; without an injected tracker it needs an attached activity at that
     * moment.
     */
    private val navigator: ScreenTracker by lazy(NONE) {
        injected ?: requireActivity().getAppCacheProvider().cacheStore
    }

    private var viewBinding: T? = null

    val hasBinding: Boolean
        get() = viewBinding != null

    val binding: T get() = viewBinding
        ?: throw IllegalStateException("Accessing binding before onCreateView or after onDestroyView")

    private var injected: ScreenTracker? = null
    private var contentName: String = ""

    private var backPressCallback: BackPressCallback? = null

    /**
     * Assigned only inside the lazyState initializer, so it cannot be read before stateHolder is
     * first used.
     */
    private lateinit var results: MutableMap<kotlin.reflect.KClass<*>, ChoiceMarker>

    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val disposableHolder = SubscriptionContainer(compositeDisposable)

    protected val disposables: SubscriptionContainer get() = disposableHolder

    private val lazyState = lazy(NONE) {
        ComponentRegistry(
            context?.isDebuggable() == true,
            disposables,
            mutableMapOf<kotlin.reflect.KClass<*>, ChoiceMarker>().also { results = it },
        )
    }

    protected val stateHolder by lazyState

    /**
     * Passing null just removes the current handler. Before the view exists, viewLifecycleOwner
     * throws and the failure is swallowed; onCreateView then registers the stored callback.
     */
    protected fun setBackPressHandler(handler: (() -> Unit)?) {
        backPressCallback?.remove()
        val callback = handler?.let { BackPressCallback(it) }
        if (callback != null) {
            runCatching {
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner, callback,
                )
            }
        }
        backPressCallback = callback
    }

    protected fun setContentName(name: String) {
        // An unchanged name causes no tracking; when the fragment is not resumed, onResume does
        // the tracking instead.
        if (contentName == name) return
        contentName = name
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            navigator.trackFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        backPressCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, it,
            )
        }
        viewBinding = inflater.bindingFactory(container, false)
        return requireNotNull(viewBinding?.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear rather than dispose keeps the container usable for the next view of the same
        // fragment.
        compositeDisposable.clear()
        // Results is lateinit and set only by the lazy initializer, so touching it earlier would
        // throw.
        if (lazyState.isInitialized()) {
            results.clear()
        }
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        val top = childFragmentManager.fragments.lastOrNull()
        // While the last child fragment is a ContentDialogFragment, this screen is not reported.
        if (top !is ContentDialogFragment) {
            navigator.trackFragment(this)
        }
    }

    // Ignores back presses that come sooner than the throttle interval after the previous one
    private class BackPressCallback(private val callback: () -> Unit) : OnBackPressedCallback(true) {
        /**
         * Starts at construction, so a press right after registration is also throttled.
         */
        private var lastBackTime = now()

        override fun handleOnBackPressed() {
            val elapsed = elapsedSince(lastBackTime)
            // Updated even for ignored presses. With a 500 ms interval, presses at 0, 300 and 900
            // ms after registration work out as follows: the first two are ignored (elapsed 0 and
            // 300), and the third is handled (600 since the previous press).
            lastBackTime = now()
            if (elapsed < throttleInterval.inWholeMilliseconds) return
            callback()
        }
    }
}
