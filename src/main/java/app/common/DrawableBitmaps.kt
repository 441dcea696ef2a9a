package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes

/**
 * Draws the drawable resource into a new bitmap, at the given size or, with 0, at the drawable's
 * own size. Null when the resource can't be loaded.
 */
fun drawableToBitmap(context: Context, @DrawableRes resId: Int, w: Int = 0, h: Int = 0): Bitmap? {
    val drawable = context.getDrawableCompat(resId) ?: return null
    val width = if (w > 0) w else drawable.intrinsicWidth.coerceAtLeast(1)
    val height = if (h > 0) h else drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return bitmap
}
