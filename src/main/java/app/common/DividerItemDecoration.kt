/*
 * Reads the theme's listDivider drawable once at construction. getItemOffsets then reserves room
 * after every item: below it when vertical, to its right when horizontal. onDraw paints the
 * divider into that room along each attached child's decorated edge, shifted by the child's
 * translation. With skipLast, the child holding the last adapter item is left undrawn, but its
 * room is still reserved. A missing drawable turns both offsets and drawing off.
 */
package app.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws the theme's list divider after each item of a RecyclerView in the given orientation,
 * optionally leaving out the last item. When the RecyclerView clips to its padding,
 * the dividers are clipped to it as well.
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    orientation: Int,
    skipLast: Boolean,
) : RecyclerView.ItemDecoration() {
    /**
     * This is null when the theme defines no listDivider; every method checks for that before
     * using it.
     */
    private val divider: Drawable?
    private val skipLastCount: Int = if (skipLast) 1 else 0

    /**
     * Current orientation. Either [LinearLayout.HORIZONTAL] or [LinearLayout.VERTICAL].
     */
    private val orientation: Int

    /**
     * Reused for each child in each draw pass instead of allocating a new Rect.
     */
    private val bounds = Rect()

    init {
        // Index 0 of the returned array matches the single entry in ATTRS. recycle must come only
        // after the drawable has been read.
        val a = context.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        a.recycle()
        // Checked after the attributes are read. Any value other than HORIZONTAL or VERTICAL
        // throws IllegalArgumentException.
        require(orientation == LinearLayout.HORIZONTAL || orientation == LinearLayout.VERTICAL) {
            "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
        }
        this.orientation = orientation
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // Counts attached children; with skipLast, only the child showing the last adapter item
        // gets no divider.
        val childCount = parent.childCount
        if ((childCount <= 0)) return

        // Besides asserting, this smart-casts divider to non-null for the rest of the method.
        checkNotNull(divider) // only called when non null

        // The save and restore pair keeps the padding clip from affecting anything drawn later on
        // this canvas.
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom,
            )
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Example: with 10 items, the child at adapter position 9 is skipped. With no adapter,
            // the target position becomes -1.
            if (skipLastCount == 1 &&
                parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1
            ) continue
            // The bounds include the offset reserved by getItemOffsets. The divider therefore
            // fills the bottom intrinsicHeight pixels of that gap. Example: bounds.bottom 200,
            // translationY 10.4 and height 2 give top 208 and bottom 210.
            parent.getDecoratedBoundsWithMargins(child, this.bounds)
            val bottom: Int = this.bounds.bottom + child.translationY.roundToInt()
            val top: Int = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        if ((childCount <= 0)) return

        checkNotNull(divider) // only called when non null

        c.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom,
            )
        } else {
            top = 0
            bottom = parent.height
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (skipLastCount == 1 &&
                parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1
            ) continue
            // onDraw has already returned when layoutManager is null, so the non-null assertion
            // holds here.
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, this.bounds)
            val right: Int = this.bounds.right + child.translationX.roundToInt()
            val left: Int = right - divider.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == LinearLayout.VERTICAL) {
            // A vertical list gets the divider's height as a bottom gap. A horizontal list gets
            // its width as a right gap.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Both draw helpers depend on these checks: drawHorizontal needs the layout manager, and
        // both need the divider.
        if ((parent.layoutManager == null) || (divider == null)) return

        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider,
        )
    }
}
