/*
 * Shows the work form library screen in a Compose view. On each view creation it first injects the
 * navigator through the activity's cache provider. It then sets Compose content that binds the
 * application component's stores as composition locals. Each selection from the library screen is
 * handed to navigator.showForms.
 */
package com.elvotec.crew.features.jalbefen.presentation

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
import app.jalbefen.compose.WorkFormLibraryScreen as LibraryScreen
import android.os.Bundle

class WorkFormLibraryFragment : BaseFragment<FragmentComposeViewBinding>(FragmentComposeViewBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before setContent, so navigator is set before any library callback can
        // read it. A cache provider that is not a WorkFormsInjector throws
        // IllegalArgumentException.
        requireActivity().getAppCacheProvider().apply {
            (this as? WorkFormsInjector)?.apply {
                injectLibraryFragment(this@WorkFormLibraryFragment)
            } ?: throw IllegalArgumentException("CoreComponent doesn't extend ${WorkFormsInjector::class.simpleName}")
        }
        with(binding) {
            // The composition is released when the view tree's lifecycle is destroyed, not when
            // the fragment is.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // Reading both stores requires the application to be a BaseApp, or the cast throws
                // during composition.
                val cacheStore = (LocalContext.current.applicationContext as BaseApp).component().cacheStore
                val localStore = (LocalContext.current.applicationContext as BaseApp).component().localStore
                CompositionLocalProvider(
                    LocalScreenTracker provides cacheStore,
                    LocalAnalytics provides localStore
                ) {
                    Scaffold {
                        LibraryScreen  {
                            // The callback's argument goes to the navigator unchanged.
                            navigator.showForms(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by injectLibraryFragment in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigator: WorkFormsView
    override fun invalidate() = Unit
}
