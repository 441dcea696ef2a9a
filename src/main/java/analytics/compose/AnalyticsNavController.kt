/*
 * Creates a remembered NavHostController that reports each destination change to the current
 * LocalScreenTracker. A DisposableEffect registers the listener and removes it when the controller
 * or listener changes, or when the caller leaves composition.
 */
package analytics.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

@Composable
fun rememberAnalyticsNavController(
    vararg navigators: Navigator<out NavDestination>
): NavHostController {
    val tracker = LocalScreenTracker.current
    val navController = rememberNavController(*navigators)

    // Keyed on the tracker, so a new tracker gives a new listener, which restarts the effect below
    // and swaps the registration.
    val listener = remember(tracker) {
        AnalyticsDestinationListener(tracker)
    }

    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    return navController
}
