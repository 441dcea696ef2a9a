package featureaccess

import androidx.fragment.app.Fragment
import app.access.Feature
import app.access2.requireFeatureAccess

/** Runs [onValidAccess] when the organization's plan has [feature]; otherwise the plan sheet offers it. */
fun Fragment.onFeatureClick(feature: Feature, onValidAccess: () -> Unit) = requireFeatureAccess(feature, onValidAccess)
