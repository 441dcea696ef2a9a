/*
 * Holds one onScrolled callback: the scrolled view and its horizontal and vertical deltas.
 */
package app.recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView

data class RecyclerViewScrollEvent(val view: RecyclerView, val dx: Int, val dy: Int)
