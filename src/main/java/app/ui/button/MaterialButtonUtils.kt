/*
 * Button helpers. setLoadingIcon swaps the icon between a spinning progress drawable and a static
 * resource, and applyStrokeColor tints text, icon and stroke from one theme attribute chosen by
 * the primary flag.
 */
package app.ui.button

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.common.getThemeColor
import app.common.setDrawableTintColor
import app.common.setTextColorAttr
import com.google.android.material.button.MaterialButton

/**
 * Any spinner already set is stopped first, so a replaced one does not keep animating, and a null
 * loading flag counts as false.
 */
fun MaterialButton.setLoadingIcon(loading: Boolean?, @DrawableRes unloadingIcon: Int?) {
    (icon as? CircularProgressDrawable)?.stop()
    if (loading == true) {
        CircularProgressDrawable(context!!).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(iconTint.defaultColor)
            start()
            icon = this
            // The button may wrap the drawable, so the callback goes on the icon it actually holds
            icon.callback = object : Drawable.Callback {
                // Only invalidation is forwarded, so each animation step redraws the button, while
                // scheduling calls are ignored.
                override fun invalidateDrawable(who: Drawable) {
                    invalidate()
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, delay: Long) {
                }

                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                }

            }
        }
    } else {
        // A null resource leaves the current icon in place, even a stopped spinner.
        unloadingIcon?.let { setIconResource(it) }
    }
}

fun MaterialButton.applyStrokeColor(
    @AttrRes primaryColor: Int = 2130968748,
    @AttrRes fallbackColor: Int = 2130968857,
    primary: Boolean = true
) {
    @AttrRes
    val color = if (primary) primaryColor else fallbackColor
    val statusColor = context.getThemeColor(color)
    setTextColorAttr(color)
    setDrawableTintColor(color)
    strokeColor = ColorStateList.valueOf(statusColor)
}
