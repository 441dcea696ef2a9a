/*
 * The search waits for a model build so it reads the freshly built adapter models; models that do
 * not implement HasInfoIcon never match, and indexOfFirst yields -1 when none does, so no scroll
 * happens.
 */
package app.auth.model

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener

/**
 * After the next model build, scrolls to the first model whose [HasInfoIcon.hasInfoIcon] is set.
 */
fun EpoxyController.scrollToFirstInvalid(epoxyRecyclerView: EpoxyRecyclerView) {
    addModelBuildListener(object : OnModelBuildFinishedListener {
        override fun onModelBuildFinished(result: DiffResult) {
            @Suppress("NAME_SHADOWING") val result =
                adapter.copyOfModels.indexOfFirst { (it as? HasInfoIcon)?.hasInfoIcon() == true }
            if (result >= 0) {
                epoxyRecyclerView.smoothScrollToPosition(result)
            }
            // Removing itself makes the listener act on a single build only.
            removeModelBuildListener(this)
        }
    })
}
