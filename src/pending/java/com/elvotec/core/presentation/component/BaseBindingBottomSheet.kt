package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.SubscriptionContainer
import di.getAppCacheProvider
import disposables.CompositeSubscription
import tracking.ScreenTracker
import tracking.TitledScreen

/**
 * Bottom sheet whose view binding is only available between onCreateView and onDestroyView. Its
 * screen is tracked on every resume.
 */
abstract class BaseBindingBottomSheet(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BottomSheetDialogFragment(), TitledScreen {

    private var binding: ViewBinding? = null
    /**
     * Resolved on the first onResume, when the activity is attached.
     */
    private val component: ScreenTracker by lazy(LazyThreadSafetyMode.NONE) {
        this.requireActivity().getAppCacheProvider().screenTracker()
    }
    private val disposables = CompositeSubscription()
    private val subscriptions = SubscriptionContainer(disposables)

    fun getBinding(): ViewBinding {
        return binding ?: throw IllegalStateException("Accessing binding before onCreateView or " +
                    "after onDestroyView")
    }

    protected fun getSubscriptions(): SubscriptionContainer {
        return subscriptions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = bindingFactory.invoke(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions tied to the view end together with it.
        disposables.dispose()
        // Cleared so that getBinding throws instead of handing out a destroyed view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        component.track(this)
    }

    override fun title(): String {
        // Untitled unless a subclass overrides this.
        return ""
    }
}
