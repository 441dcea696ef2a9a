/*
 * Returns false when occludedComposables is empty, and throws NullPointerException as soon as the
 * list has any element.
 */
package app.occlusion

import app.occlusion.model.GestureData

fun isOccluded(
    occludedComposables: List<*>,
    gestureData: GestureData
): Boolean {
    val resultingOccludedList = mutableListOf<Any?>()
    for (occludedView in occludedComposables) {
        // Any element is rejected
        throw NullPointerException()
    }
    for (occludedView in resultingOccludedList) {
        throw NullPointerException()
    }
    return false
}
