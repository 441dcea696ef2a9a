/*
 * Creates an empty ARGB_8888 bitmap sized from bitmapUtil; the activity's orientation decides
 * which bitmapUtil value becomes the width.
 */
package app.screenshot

import android.app.Activity
import android.graphics.Bitmap
import app.util.AppContext

internal class ScreenshotCapturer(
    private val bitmapUtil: AppContext
) : Settings2 {

    override fun capture(activity: Activity): Bitmap {
        val (height, width) = when {
            activity.isLandscape -> bitmapUtil.height() to bitmapUtil.width()
            else -> bitmapUtil.width() to bitmapUtil.height()
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    private val Activity.isLandscape: Boolean
        get() {
            val displayMetrics = resources.displayMetrics
            // A square display is not counted as landscape.
            return displayMetrics.widthPixels > displayMetrics.heightPixels
        }
}
