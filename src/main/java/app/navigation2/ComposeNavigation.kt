package app.navigation2

import kotlinx.coroutines.flow.Flow

/**
 * Carries navigation commands from view models to the Compose nav host that collects them.
 */
interface ComposeNavigation {
    val navigationFlow: Flow<ItemAction>

    fun navigate(navCommand: ItemAction)
}
