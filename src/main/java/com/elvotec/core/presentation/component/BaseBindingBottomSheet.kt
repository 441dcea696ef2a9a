/*
 * Gives bottom sheets a view binding built by the supplied factory, valid only between
 * onCreateView and onDestroyView, plus a subscription container whose disposables are cleared when
 * the view is destroyed. Each resume reports the sheet to a screen tracker.
 */
package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.SubscriptionContainer
import app.di4.getAppCacheProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.tracking.ScreenTracker
import app.tracking.TitledScreen

abstract class BaseBindingBottomSheet<T : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> T
) : BottomSheetDialogFragment(), TitledScreen {

    private var viewBinding: T? = null
    /**
     * Resolved from the activity on first use, which requireActivity rejects before the sheet is
     * attached.
     */
    private val component: ScreenTracker by lazy(LazyThreadSafetyMode.NONE) {
        this.requireActivity().getAppCacheProvider().cacheStore
    }
    private val disposables = CompositeDisposable()
    protected val subscriptions = SubscriptionContainer(disposables)

    val binding: T get() {
        return viewBinding ?: throw IllegalStateException("Accessing binding before onCreateView or " +
                    "after onDestroyView")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = bindingFactory.invoke(inflater, container, false)
        this.viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the container usable, so subscriptions added for a
        // recreated view still run.
        disposables.clear()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // The title is empty unless a subclass overrides it.
        component.trackFragment(this)
    }

    override val title: String get() = ""
}
