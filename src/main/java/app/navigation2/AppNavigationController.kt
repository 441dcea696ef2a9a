/*
 * Publishes navigation commands to collectors of navigationFlow and logs each one. navigate emits
 * without suspending. The flow keeps no replay and has a single buffered slot.
 */
package app.navigation2

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AppNavigationController : ComposeNavigation {
    /**
     * With zero replay, commands sent while nobody collects are lost. With DROP_LATEST, a new
     * command is discarded while the buffered slot is full.
     */
    private val commands: MutableSharedFlow<ItemAction> =
            MutableSharedFlow(0, 1, BufferOverflow.DROP_LATEST)

    /**
     * Repeated equal commands in a row are skipped for each collector.
     */
    override val navigationFlow: Flow<ItemAction> =
        commands.asSharedFlow().distinctUntilChanged()

    private val logger: Timber.Tree
        get() = Timber.tag("ComposeAppNavigationController")

    override fun navigate(navCommand: ItemAction) {
        logger.d(
            "navigating to ${navCommand.destination()}"
        )
        // tryEmit returns false when the command is dropped, and that result is ignored.
        commands.tryEmit(navCommand)
    }
}
