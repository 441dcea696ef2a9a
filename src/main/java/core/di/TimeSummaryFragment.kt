/*
 * Hosts the sign-off-hours Compose navigation inside a fragment and closes the flow in two ways.
 * When the result publisher emits a sign-off result, the review route is popped and the fragment
 * navigator is told the flow is complete. The nav host's own finish callback also calls onComplete
 * directly.
 */
package core.di

import analytics.compose.rememberAnalyticsNavController
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import app.factory.TraceProvider
import app.navigation2.ComposeNavigation
import callbacks2.Listener
import compose.ComposeFragment
import designsystem.Scaffold as ContentScaffold
import javax.inject.Provider
import timber.log.Timber as Logger2
import results.SignOffHoursResultPublisher
import signoff.hours.ReviewSignOffHoursRoute

class TimeSummaryFragment(
    private val signOffHoursResultPublisher: SignOffHoursResultPublisher,
    private val fragmentNavigator: Provider<Listener>,
    private val composeNavigator: ComposeNavigation,
) : ComposeFragment(), TraceProvider {

    private fun createTrace() = Logger2.tag("TimeSummaryFragment")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContent {
            val navController = rememberAnalyticsNavController()

            // Keyed on the view, so collection starts once per view and stops when this
            // composition leaves.
            LaunchedEffect(view) {
                signOffHoursResultPublisher.results().collect {
                    createTrace().i("Time Summary sign-off result: $it")

                    // inclusive = true also removes the review route itself, and saveState = false
                    // discards its state so it is not restored later.
                    navController.popBackStack<ReviewSignOffHoursRoute>(
                        inclusive = true,
                        saveState = false,
                    )
                    // The Listener is taken from the Provider at completion time, not when the
                    // fragment is constructed.
                    fragmentNavigator.get().onComplete()
                }
            }

            ContentScaffold {
                SignOffHoursNavHost(
                    appNavigationController = composeNavigator,
                    navController = navController,
                ) {
                    fragmentNavigator.get().onComplete()
                }
            }
        }
    }
}
