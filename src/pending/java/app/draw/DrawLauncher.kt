package app.draw

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DrawLauncher(
    private val drawer: ItemAction
) {

    // Launches the draw on the main dispatcher within the given scope.
    val launchDraw: suspend CoroutineScope.() -> Job = {
        launch(Dispatchers.Main.immediate) {
            // Throws NullPointerException when the coroutine runs if viewInfo is null;
            // Main.immediate skips redispatch when already on the main thread.
            drawer.viewInfo!!.drawer.draw(drawer.drawParams)
        }
    }
}
