/*
 * Adds Context helpers that convert dp to pixels, resolve colors, drawables, dimensions and theme
 * attributes, draw a drawable resource into a bitmap, and read a flag from ActivityManager.
 * dpToPxInt forwards to dpToPx, and drawableToBitmap loads its drawable through getDrawableCompat.
 * The other helpers call the platform or ContextCompat directly.
 */
package app.common

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.dpToPx(dp: Float): Int {
    // The dp value is scaled by the display density, and toInt then truncates toward zero. For
    // example, 1.5dp at density 2.0 gives 3, and 0.4dp at density 2.0 gives 0.8, which becomes 0.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

fun Context.dpToPxInt(dp: Int): Int {
    return dpToPx(dp.toFloat())
}

fun Context.drawableToBitmap(
    @DrawableRes drawableRes: Int,
    preferredWidth: Int,
    preferredHeight: Int,
): Bitmap? {
    val drawable = getDrawableCompat(drawableRes) ?: return null
    // A preferred size of zero or less falls back to the drawable's intrinsic size: preferredWidth
    // 0 with a 24px-wide drawable gives 24. A drawable with no intrinsic size reports -1, and the
    // check below then returns null.
    val width = if (preferredWidth <= 0) drawable.intrinsicWidth else preferredWidth
    val height = if (preferredHeight <= 0) drawable.intrinsicHeight else preferredHeight
    if (width <= 0 || height <= 0) return null

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas()
    canvas.setBitmap(bitmap)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)

    return bitmap
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

fun Context.getDimenPixelOffset(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelOffset(dimenRes)
}

fun Context.getDimenPixelSize(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

fun Context.getThemeColor(@AttrRes attrRes: Int): Int {
    val styledAttrs = obtainStyledAttributes(intArrayOf(attrRes))
    // Color.MAGENTA is returned when the attribute does not resolve to a color. The TypedArray is
    // recycled only after the color has been read from it.
    val color = styledAttrs.getColor(0, Color.MAGENTA)
    styledAttrs.recycle()
    return color
}

/** Returns true when the device is not a low-RAM device; false if the service cannot be cast. */
fun Context.isLowRamDevice2(): Boolean {
    return try {
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice.not()
    } catch (_: ClassCastException) {
        false
    }
}
