package app.navigation2

import Nj.i_2
import dl.a_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AppNavigationController : ComposeNavigation {
    /**
     * No replay, so commands sent while nothing collects are lost. A command arriving while the
     * single slot is full is dropped.
     */
    private val commands: MutableSharedFlow<ItemAction> =
            MutableSharedFlow(0, 1, BufferOverflow.DROP_LATEST)

    override val navigationFlow: Flow<ItemAction> =
        i_2.p(
            i_2.b(commands)
        )

    private val logger: a_2.c_2
        get() = a_2.a.u("ComposeAppNavigationController")

    override fun navigate(navCommand: ItemAction) {
        logger.p(
            "navigating to ${navCommand.destination()}"
        )
        // tryEmit never suspends, so navigate works from non-suspending code. Its result is not
        // checked.
        commands.tryEmit(navCommand)
    }
}
