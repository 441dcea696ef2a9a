package app.feature

import androidx.fragment.app.Fragment
import app.access.Feature

/**
 * Runs an action only when the organization's plan has the feature; otherwise offers the plan upgrade.
 */
interface FeatureAccessGate {
    fun requireAccess(fragment: Fragment, feature: Feature, onValidAccess: () -> Unit)
}
