/*
 * Registers a ModelBuildOnceListener built from this controller and the given action as a model
 * build listener.
 */
package app.common

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.onModelBuilt(action: () -> Unit) {
    addModelBuildListener(ModelBuildOnceListener(this, action))
}
