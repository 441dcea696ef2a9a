/*
 * A LinearLayoutManager whose smoothScrollToPosition uses its own scroller. That scroller stops
 * with the target item aligned to the start edge of the list in either orientation, in place of
 * the default alignment to the nearest edge. The state argument is not used.
 */
package com.elvotec.core.presentation.component

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager(context: Context?, orientation: Int = VERTICAL, reverse: Boolean = false) :
    LinearLayoutManager(context, orientation, reverse) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = SnapScroller(recyclerView.context)
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }

    // Smooth scroller that lines the target item up with the start of the list
    private inner class SnapScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

        /**
         * Delegates to the enclosing manager, which gives the scroll direction for the target from
         * its orientation and reverse setting.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
            this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
    }
}
