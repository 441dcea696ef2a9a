/*
 * Shows the product plan in a bottom sheet dialog whose body is a Compose tree driven by a
 * Mavericks ProductPlanViewModel. onCreate injects the two analytics sinks from the activity's
 * component. onViewCreated hands those sinks to the composition as locals, and the dialog opens
 * fully expanded once shown. When the loaded state grants access, the sheet posts a "hasAccess"
 * fragment result to its parent and dismisses itself; a failed load dismisses it without a result.
 */
package com.elvotec.crew.account.presentation.compose

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import app.ui.binding.FragmentComposeViewBinding
import app.account.di.ProductPlanComponent
import app.di4.getAppCacheProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.compose.LocalAnalytics as localAnalytics
import analytics.compose.LocalScreenTracker
import app.auth.model.FailResult
import theme.AppTheme as crewTheme
import app.analytics.EventSink2 as AnalyticsSink
import app.analytics.EventSink

class ProductPlanBottomSheetDialogFragment : BaseBindingBottomSheet<FragmentComposeViewBinding>(
    FragmentComposeViewBinding::inflate,
) {
    @Inject
    lateinit var composeScreenTracker: EventSink

    @Inject
    lateinit var analytics: AnalyticsSink

    /**
     * Only a BottomSheetDialog gets the show listener, which is why expandBottomSheet can cast
     * without checking.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
        }
        return dialog
    }

    /**
     * Injection runs here, before onViewCreated reads the lateinit sinks; an activity whose
     * provider is not a ProductPlanComponent fails at once with IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().getAppCacheProvider() as? ProductPlanComponent)?.inject(this)
            ?: throw IllegalArgumentException("CoreComponent doesn't extend ${ProductPlanComponent::class.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewModel: ProductPlanViewModel = mavericksViewModel()
                val state by viewModel.collectAsState()
                val context = LocalContext.current
                // A null result from details() counts as no access.
                val hasAccess = state.details()?.hasAccess == true
                val isFailed = state.details is FailResult
                val hasAccessOrFailed = hasAccess || isFailed
                // Reports access to the parent and closes the sheet once access is granted or loading fails.
                LaunchedEffect(hasAccess, isFailed) {
                    // Main.immediate keeps the fragment calls on the main thread without
                    // redispatching when already there.
                    withContext(Dispatchers.Main.immediate) {
                        // Skipping after state is saved stops dismiss() from committing a
                        // transaction after onSaveInstanceState, which would throw
                        // IllegalStateException; the effect reruns only when hasAccess or isFailed
                        // changes.
                        if (!isStateSaved) {
                            if (hasAccess) {
                                parentFragmentManager.setFragmentResult(
                                    "hasAccess",
                                    bundleOf("hasAccess" to true),
                                )
                            }
                            // A failed load also closes the sheet, but posts no result.
                            if (hasAccessOrFailed) {
                                dismiss()
                            }
                        }
                    }
                }
                // Exposes the injected sinks so composables below can read them through
                // LocalScreenTracker and localAnalytics.
                CompositionLocalProvider(
                    LocalScreenTracker provides composeScreenTracker,
                    localAnalytics provides analytics,
                ) {
                    crewTheme {
                        Scaffold { _ ->
                            ProductPlanContent(
                                viewModel = viewModel,
                                context = context,
                                dialogFragment = this@ProductPlanBottomSheetDialogFragment,
                                state = state,
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        // Opens the sheet fully once the dialog has been shown.
        private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
            // A zero delay still defers the state change to a later main-looper message instead of
            // setting it inside the show callback.
            Handler(Looper.getMainLooper()).postDelayed(
                /* r = */{
                    (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                },
                /* delayMillis = */0,
            )
        }
    }
}
