/*
 * A CoordinatorLayout behavior that resizes its child to reach down to a sibling with a
 * BottomSheetBehavior. layoutDependsOn registers such siblings, so onDependentViewChanged runs as
 * the sheet moves and sets the child's height to the gap between the two tops plus 16dp.
 */
package com.elvotec.core.presentation.layout

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

class CollapsibleOnBottomSheetLayout : AppBarLayout.ScrollingViewBehavior {

    constructor()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Integer math: 16dp at 480 dpi gives 16*480/160 = 48px.
     */
    private fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT

    private fun View.findBottomSheetBehavior(): BottomSheetBehavior<*>? {
        // The view's layoutParams must be CoordinatorLayout params, or the cast throws
        // ClassCastException.
        val params = layoutParams as CoordinatorLayout.LayoutParams

        val behavior = params.behavior
        return if (behavior is BottomSheetBehavior<*>) {
            behavior
        } else {
            null
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency.findBottomSheetBehavior() != null) {
            return true
        }

        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        super.onDependentViewChanged(parent, child, dependency)

        val bottomSheetBehavior = dependency.findBottomSheetBehavior()

        if (bottomSheetBehavior != null) {
            // With the sheet at y=900 and the child at y=100, the height becomes 800 plus 16dp; a
            // negative gap counts as 0, so the height never drops below 16dp.
            val distanceFromTop = dependency.y.toInt() - child.y.toInt()
            child.layoutParams.height = max(0, distanceFromTop) + parent.context.dpToPx(16)
            child.requestLayout()

            // Returning true reports that the child's size changed.
            return true
        } else {
            return false
        }
    }

    companion object
}
