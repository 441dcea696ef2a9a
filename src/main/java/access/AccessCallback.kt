package access

import androidx.compose.runtime.staticCompositionLocalOf
import app.access.Feature

/** Runs an action once the organization's plan is found to grant the feature. */
interface AccessCallback {
    fun checkAccess(feature: Feature, onValidAccess: () -> Unit)
}

/** The access check of the screen that hosts the composition. */
val LocalAccessCallback = staticCompositionLocalOf<AccessCallback> { error("No AccessCallback provided") }
