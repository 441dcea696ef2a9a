/*
 * Reports every navigation destination change as a screen view named after the destination's
 * route, cut down to its leading segment. A destination with no route is not tracked and is only
 * logged at debug level.
 */
package analytics.compose

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.EventSink

internal class AnalyticsDestinationListener(private val screenTracker: EventSink) :
    NavController.OnDestinationChangedListener {

    private val logger get() = timber.log.Timber.tag("AnalyticsComposeNav")

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Cut the route at its first '?' or '/', unless that is the first character
        val route = destination.route?.let { fullRoute ->
            fullRoute.substring(0, fullRoute.indexOfFirst { it == '?' || it == '/' }.takeIf { it > 0 } ?: fullRoute.length)
        }

        if (route != null) {
            screenTracker.trackScreen(route)
        } else {
            logger.d(IllegalStateException("Compose route was null"))
        }
    }
}
