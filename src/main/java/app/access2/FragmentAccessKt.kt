/*
 * Lets any fragment put an action behind a feature check by taking the product-plan component from
 * its context and passing the request to that component's presenter.
 */
package app.access2

import androidx.fragment.app.Fragment
import app.access.Feature
import app.account.di.ProductPlanComponent
import app.di4.getAppCacheProvider as coreComponent

@Suppress("unused")
fun Fragment.requireFeatureAccess(
    feature: Feature,
    onValidAccess: () -> Unit
) {
    // A fragment with no context skips the action without an error.
    val context = context ?: return
    // the core component has to provide the product plan dependencies
    val component = context.coreComponent() as? ProductPlanComponent
    requireNotNull(component) {
        "CoreComponent doesn't extend ${ProductPlanComponent::class.simpleName}"
    }
    // With a null presenter, nothing happens and the action never runs.
    component.presenter?.requireAccess(
        fragment = this,
        feature = feature,
        onValidAccess = onValidAccess
    )
}
