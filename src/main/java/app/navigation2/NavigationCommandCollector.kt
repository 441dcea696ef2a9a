/*
 * Turns each collected ItemAction into a NavController.navigate call on the main thread.
 */
package app.navigation2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import androidx.navigation.NavController as n_2

internal class NavigationCommandCollector(
    private val navController: n_2
) : FlowCollector<ItemAction> {
    override suspend fun emit(value: ItemAction) {
        // Main.immediate runs the block at once when already on the main thread, with no
        // re-dispatch.
        withContext(Dispatchers.Main.immediate) {
            // Skips navigating if the collector was cancelled while switching threads.
            if (isActive) {
                // The extras argument is always null.
                navController.navigate(
                    value.destination(),
                    value.navOptions(),
                    null
                )
            }
        }
    }
}
