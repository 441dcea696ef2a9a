/*
 * Builds the sign-off hours navigation flow as a nested graph. The graph opens on the summary
 * screen and also holds the review-changes screen, the request-correction screen and the
 * approve-hours destinations. SignOffHoursNavHost hosts this graph and starts at the graph's own
 * route, so the graph's start destination shows first. Each screen gets a Mavericks view model
 * scoped to its back stack entry, with arguments read from the typed route. Back actions pop the
 * one shared controller's stack.
 */
package core.di

import analytics.compose.rememberAnalyticsNavController
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.lorneza.approveHours as approveHoursNavGraph
import app.changes.RequestChangesViewModel
import app.changes.RequestCorrectionRoute
import app.changes.RequestCorrectionScreen
import app.navigation2.ComposeNavigation
import app.navigation2.LaunchNavigationEffect as launchNavigationEffect
import app.timesummary.changes.ReviewChangesRoute
import app.timesummary.changes.ReviewChangesViewModel
import app.timesummary.changes.ReviewHourChangesScreen as reviewHourChangesScreen
import com.airbnb.mvrx.compose.mavericksViewModel
import signoff.hours.ReviewSignOffHoursRoute
import signoff.hours.SignOffSummaryScreen as signOffSummaryScreen

/**
 * startDestination is the route instance the caller passes in, so the caller chooses which review
 * route object opens the graph; onSkip reaches only the summary screen.
 */
fun NavGraphBuilder.signOffHoursGraph(
    navController: NavController,
    reviewSignOffHoursRoute: ReviewSignOffHoursRoute,
    onSkip: () -> Unit,
) = navigation<SignOffHoursGraphRoute>(
    startDestination = reviewSignOffHoursRoute,
) {
    composable<ReviewSignOffHoursRoute> { backStackEntry ->
        signOffSummaryScreen(mavericksViewModel(backStackEntry), onSkip)
    }

    // The route is decoded once per back stack entry and remembered, so recomposition reuses the
    // same object instead of parsing the arguments again.
    composable<ReviewChangesRoute>  { backStackEntry ->
        val reviewChangesRoute = remember(backStackEntry) { backStackEntry.toRoute<ReviewChangesRoute>() }

        // argsFactory turns the route fields into the view model's Args, and the same requestId is
        // also handed straight to the screen.
        reviewHourChangesScreen(
            mavericksViewModel(
                backStackEntry,
                argsFactory = {
                    ReviewChangesViewModel.Args(
                        reviewChangesRoute.requestId,
                        reviewChangesRoute.hasRequestedChanges,
                    )
                },
            ),
            reviewChangesRoute.requestId,
            onBack = { navController.popBackStack() },
        )
    }

    composable<RequestCorrectionRoute>  { backStackEntry ->
        val requestCorrectionRoute = remember(backStackEntry) { backStackEntry.toRoute<RequestCorrectionRoute>() }

        RequestCorrectionScreen(
            mavericksViewModel(
                backStackEntry,
                argsFactory = { RequestChangesViewModel.Args(requestCorrectionRoute.requestId) },
            ),
            onBack = { navController.popBackStack() },
        )
    }

    // Adds the approve-hours destinations inside this nested graph, driven by the same
    // navController.
    approveHoursNavGraph(navController)
}

@Composable
fun SignOffHoursNavHost(
    appNavigationController: ComposeNavigation,
    navController: NavHostController = rememberAnalyticsNavController(),
    onSkip: () -> Unit,
) {
    // Runs with both controllers before the NavHost is composed; unless the caller supplies one,
    // navController comes from rememberAnalyticsNavController.
    launchNavigationEffect(appNavigationController, navController)

    NavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = SignOffHoursGraphRoute,
    ) {
        // Passing ReviewSignOffHoursRoute makes the summary screen the graph's start, so the host
        // shows it first.
        signOffHoursGraph(navController, ReviewSignOffHoursRoute, onSkip)
    }
}
