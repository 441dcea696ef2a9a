package app.common

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener

/**
 * An OnModelBuildFinishedListener implementation that removes itself as a listener once a model build has finished
 * and then executes the action callback.
 */
internal class ModelBuildOnceListener(
    private val controller: EpoxyController,
    private val actionCallback: () -> Unit,
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        // Removed before the callback runs, so a model build that the callback requests does not
        // trigger it again.
        controller.removeModelBuildListener(this)
        actionCallback()
    }
}
