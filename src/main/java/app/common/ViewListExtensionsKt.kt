/*
 * Sets the visibility of every view in a list, GONE to hide and VISIBLE to show.
 */
package app.common

import android.view.View

fun List<View>.hideAll() = forEach {
    it.visibility = View.GONE
}

fun List<View>.showAll() = forEach {
    it.visibility = View.VISIBLE
}
