/*
 * Shows the work form submissions content in a Compose view. The navigator is injected in
 * onCreate, once per fragment instance and before any view exists. onViewCreated builds a new
 * composition each time the view is created. That composition binds the application component's
 * stores as composition locals and turns the content's back navigation into navigator.hideLoading.
 */
package com.elvotec.crew.features.jalbefen.presentation

import android.os.Bundle
import android.view.View
import analytics.compose.LocalAnalytics
import analytics.compose.LocalScreenTracker
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elvotec.core.BaseApp
import com.elvotec.core.presentation.mvvm.BaseFragment
import app.ui.binding.FragmentComposeViewBinding
import designsystem.Scaffold
import app.di15.WorkFormsInjector
import app.di4.getAppCacheProvider
import javax.inject.Inject
import app.workform.submissions.WorkFormsView
import app.jalbefen.compose.WorkFormSubmissionsContent

class WorkFormSubmissionsFragment : BaseFragment<FragmentComposeViewBinding>(FragmentComposeViewBinding::inflate) {

    @Inject lateinit var navigator: WorkFormsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a WorkFormsInjector cache provider, creation stops with
        // IllegalArgumentException, so navigator is never left unset once onCreate returns.
        requireActivity()
            .getAppCacheProvider().apply {
                (this as? WorkFormsInjector)?.apply { injectSubmissionsFragment(this@WorkFormSubmissionsFragment) }
                ?: throw IllegalArgumentException("CoreComponent doesn't extend ${WorkFormsInjector::class.simpleName}")
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Disposal follows the view tree lifecycle, so a recreated view gets a fresh
            // composition.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // The application context must be a BaseApp, or the cast throws while composing.
                val cacheStore = (LocalContext.current.applicationContext as BaseApp).component().cacheStore
                val localStore = (LocalContext.current.applicationContext as BaseApp).component().localStore
                CompositionLocalProvider(
                    LocalScreenTracker provides cacheStore,
                    LocalAnalytics provides localStore
                ) {
                    Scaffold {
                        // Back navigation only calls hideLoading and does not pop anything itself.
                        WorkFormSubmissionsContent(
                            onNavigateBack = {
                                navigator.hideLoading()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Nothing needs refreshing here.
     */
    override fun invalidate() {}
}
