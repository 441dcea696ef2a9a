/*
 * Runs an action at once when the cached organization features include the given feature.
 * Otherwise it shows a product-plan bottom sheet for that feature and runs the action only if a
 * "hasAccess" fragment result later arrives on the fragment's child fragment manager.
 */
package app.access2

import androidx.fragment.app.Fragment
import app.access.Feature
import app.auth.storage.OrgFeaturesCache
import app.feature.FeatureAccessGate
import com.airbnb.mvrx.asMavericksArgs
import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetDialogFragment

class FeatureAccessChecker(private val featuresCache: OrgFeaturesCache) : FeatureAccessGate {

    override fun requireAccess(fragment: Fragment, feature: Feature, onValidAccess: () -> Unit) {
        // An empty cache counts as no access, because null compared with true is false.
        val hasAccess = featuresCache.peekValue()?.contains(feature) == true
        when (hasAccess) {
            true -> onValidAccess.invoke()
            false -> {
                // continue with the action once a "hasAccess" result is delivered
                fragment.childFragmentManager.setFragmentResultListener(
                    "hasAccess",
                    fragment
                ) { _, _ -> onValidAccess.invoke() }
                ProductPlanBottomSheetDialogFragment()
                    .apply {
                        // The feature reaches the sheet as its Mavericks arguments.
                        arguments = feature.asMavericksArgs()
                    }
                    .show(
                        fragment.childFragmentManager,
                        "product-plan"
                    )
            }
        }
    }
}
