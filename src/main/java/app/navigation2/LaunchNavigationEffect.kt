/*
 * Forwards every navigation command to the given NavController for as long as this composable
 * stays composed.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController as n_2

@Composable
fun LaunchNavigationEffect(
    appController: ComposeNavigation,
    navController: n_2
) {
    // Keyed on navController, so a new controller cancels the old collection and starts a new one.
    LaunchedEffect(navController) {
        appController.navigationFlow.collect(
            NavigationCommandCollector(navController)
        )
    }
}
