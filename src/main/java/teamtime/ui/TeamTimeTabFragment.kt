/*
 * Hosts the team time Compose screen inside a child tab fragment and wires it to a Mavericks view
 * model that lives in the parent fragment's store. onCreate registers a listener for
 * "confirmClockIn" results from child fragments and turns each bundle into an Outcome held in
 * Compose state. onCreateView builds a fresh access callback and an empty ComposeView.
 * onViewCreated then sets the content, which resolves the view model and exposes the callback,
 * trackers and parent fragment manager as composition locals. The callback exists only between
 * onCreateView and onDestroyView, and the content reads it with a non-null assertion.
 */
@file:OptIn(InternalMavericksApi::class)

package teamtime.ui

import access.AccessCallback
import app.feature.FeatureAccessGate
import access.LocalAccessCallback
import app.analytics.EventSink
import app.analytics.EventSink2
import analytics.compose.LocalAnalytics
import analytics.compose.LocalScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.factory.InjectableFragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.extractActivityFromContext
import app.timecard9.ObroNixSummary
import environment.LocalUiEnvironment
import environment.currentUiEnvironment
import app.access.Feature
import fragments.LocalFragmentManager
import app.outcome.Outcome
import outcome.asOutcome
import outcome.failure
import tabs.TabScreen
import callbacks2.ScreenTrackable

/**
 * Dependencies arrive through the constructor, so the fragment must be created by a factory that
 * supplies them rather than through a no-argument constructor.
 */
class TeamTimeTabFragment(
    private val composeScreenTracker: EventSink,
    private val analytics: EventSink2,
    private val featureAccessValidator: FeatureAccessGate,
) : Fragment(), ScreenTrackable, TabScreen, InjectableFragment {
    /**
     * Null outside the view lifecycle. The content reads it with !!, so setContent must only run
     * after onCreateView has assigned it.
     */
    private var accessCallback: AccessCallback? = null
    /**
     * Backed by Compose state, so any composition reading it recomposes when it changes. Null
     * means no result has arrived yet; otherwise it holds the summary or a failure message.
     */
    private var allocationResult by mutableStateOf<Outcome<ObroNixSummary?>?>(null)

    /**
     * The branches are checked in order, so the cancelled flag wins. For example, a bundle with
     * cancelled=true and error="x" takes the first branch and leaves allocationResult untouched.
     */
    private fun onObroNixResult(
        requestKey: String,
        result: Bundle,
    ) {
        when {
            // A cancelled result leaves the current allocation result unchanged.
            result.getBoolean("cancelled") -> failure("cancelled")
            // containsKey also matches an "error" entry whose value is null, which then falls back
            // to "Unknown error".
            result.containsKey("error") ->
                allocationResult = failure(result.getString("error") ?: "Unknown error")

            else -> {
                // takeIf discards a summary without projectInfo, so that case ends in the same
                // "Unknown error" failure as a missing parcelable.
                val obroNix: ObroNixSummary? = BundleCompat.getParcelable(
                    result,
                    "obroNix",
                    ObroNixSummary::class.java,
                ).takeIf { it?.projectInfo != null }

                allocationResult = obroNix?.asOutcome() ?: failure("Unknown error")
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registering on childFragmentManager means only results set by child fragments under this
        // key arrive. Results are held until this fragment is at least started. Registering in
        // onCreate keeps the listener across view recreation.
        childFragmentManager.setFragmentResultListener(
            "confirmClockIn",
            this,
            ::onObroNixResult,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Each check is delegated to the gate with this fragment as host, and onValidAccess runs
        // only if the gate allows it.
        accessCallback = object : AccessCallback {
            override fun checkAccess(
                feature: Feature,
                onValidAccess: () -> Unit,
            ) = featureAccessValidator.requireAccess(this@TeamTimeTabFragment, feature, onValidAccess)
        }
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle, so it is disposed together with the
            // view, matching the point where onDestroyView clears the callback.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accessCallback = null
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        (view as ComposeView).setContent {
            // Resolves the view model scoped to the parent fragment.
            val parent: Fragment = requireParentFragment()
            // Throws IllegalStateException with this message if the context chain does not lead to
            // a ComponentActivity.
            val activity: ComponentActivity = checkNotNull(extractActivityFromContext(LocalContext.current)) {
                "Composable is not hosted in a ComponentActivity!"
            }
            val viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(
                parent as? ViewModelStoreOwner,
            ) {
                "LifecycleOwner must be a ViewModelStoreOwner!"
            }
            val saveStateRegistryOwner: SavedStateRegistryOwner = checkNotNull(
                parent as? SavedStateRegistryOwner,
            ) {
                "LifecycleOwner must be a SavedStateRegistryOwner!"
            }
            val savedStateRegistry = saveStateRegistryOwner.savedStateRegistry
            val viewModelClass = TeamTimeMenuViewModel::class
            LocalView.current
            // Keyed on these four values, so the context is rebuilt only when one of them changes.
            // The fragment context passes the parent's "mavericks:arg" argument as the initial
            // arguments.
            val viewModelContext: ViewModelContext = remember(
                parent,
                activity,
                viewModelStoreOwner,
                savedStateRegistry,
            ) {
                if (parent != null) {
                    FragmentViewModelContext(
                        activity,
                        parent.arguments?.get("mavericks:arg"),
                        parent,
                    )
                } else {
                    ActivityViewModelContext(
                        activity,
                        activity.intent.extras?.get("mavericks:arg"),
                        viewModelStoreOwner,
                        savedStateRegistry,
                    )
                }
            }
            // Uses the class name as the key in the parent's store, so any other lookup with the
            // same owner and key gets the same instance and the same TeamTimeState.
            val viewModel = remember(viewModelClass, viewModelContext) {
                MavericksViewModelProvider.get(
                    viewModelClass.java,
                    TeamTimeState::class.java,
                    viewModelContext,
                    viewModelClass.java.name,
                )
            }

            // LocalAccessCallback receives the callback assigned in onCreateView.
            CompositionLocalProvider(
                LocalUiEnvironment provides currentUiEnvironment(),
                LocalScreenTracker provides composeScreenTracker,
                LocalAnalytics provides analytics,
                LocalAccessCallback provides accessCallback!!,
                LocalFragmentManager provides parentFragmentManager,
            ) {
                TeamTimeScreen(viewModel = viewModel)
            }
        }
    }
}
