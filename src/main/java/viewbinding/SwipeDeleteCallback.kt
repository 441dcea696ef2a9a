/*
 * Provides Epoxy swipe callbacks in which the caller decides which rows can be swiped and deletes
 * a row once its swipe completes. While a row is being swiped, the callbacks paint a themed
 * background over the uncovered strip and a tinted trash icon inset from the edge the swipe
 * started at.
 */
package viewbinding

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.common.getDrawableCompat
import app.common.getThemeColor
import com.elvotec.crew.R
import com.airbnb.epoxy.EpoxyTouchHelper

class SwipeDeleteCallback<T : com.airbnb.epoxy.EpoxyModel<*>>(
  context: Context,
  private val onSwipeCheck: (T) -> Boolean,
  private val onDeleteItem: (T) -> Unit,
) : EpoxyTouchHelper.SwipeCallbacks<T>() {
  private val background: ColorDrawable = ColorDrawable().apply {
    color = context.getThemeColor(R.attr.colorNegativeBlock)
  }
  private val icon: Drawable? = context.getDrawableCompat(R.drawable.ic_trash)?.apply {
    setTint(context.getThemeColor(R.attr.colorNegativeLabel))
  }
  private val iconMargin = context.resources.getDimensionPixelOffset(R.dimen.spacing_2x_small)

  override fun onSwipeCompleted(model: T, itemView: View, position: Int, direction: Int) {
    onDeleteItem.invoke(model)
  }

  override fun isSwipeEnabledForModel(model: T): Boolean = onSwipeCheck.invoke(model)

  override fun onSwipeProgressChanged(
    model: T,
    itemView: View,
    swipeProgress: Float,
    canvas: Canvas,
  ) {
    // For a leftward swipe, which has negative progress, the strip runs from the shifted point to
    // the right edge. For example, right 400, width 400 and progress -0.25 give startX 300 and
    // endX 400.
    val startX =
      if (swipeProgress > 0) itemView.left else (itemView.right + itemView.width * swipeProgress).toInt()
    val endX =
      if (swipeProgress > 0) (itemView.right + itemView.width * swipeProgress).toInt() else itemView.right

    background.setBounds(startX, itemView.top, endX, itemView.bottom)
    background.draw(canvas)

    // If the trash drawable cannot be loaded, the icon is skipped but the background is still
    // drawn.
    icon?.apply {
      // Centres the icon vertically in the row, and its position stays at the fixed inset as the
      // row slides.
      val iconTop = itemView.top + (itemView.height - intrinsicHeight) / 2
      val iconX = if (swipeProgress > 0) {
        itemView.left + iconMargin
      } else {
        itemView.right - iconMargin - intrinsicWidth
      }
      setBounds(iconX, iconTop, iconX + intrinsicWidth, iconTop + intrinsicHeight)
      draw(canvas)
    }
  }
}
