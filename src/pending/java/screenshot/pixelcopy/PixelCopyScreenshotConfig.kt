/*
 * Groups the drawing target, result callback and view references shared by one screenshot pass.
 */
package screenshot.pixelcopy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceView
import screenshot.ScreenshotCallback
import java.lang.ref.WeakReference

/**
 * SurfaceViews are held weakly, so get() on an entry may return null once its view is collected.
 */
data class PixelCopyScreenshotConfig(
    val bitmap: Bitmap,
    val canvas: Canvas,
    val callback: ScreenshotCallback,
    val sensitiveViewCoordinates: List<Any>,
    val context: Activity,
    val surfaceViewWeakReferenceList: List<WeakReference<SurfaceView>>,
)
