package screenshot.pixelcopy

import app.ui.surface.SurfaceViewCopier

// Draws every SurfaceView that is still alive onto the screenshot canvas, one after another.
internal suspend fun copySurfaceViews(config: PixelCopyScreenshotConfig) {
    // Views that have already been garbage-collected are skipped instead of failing the whole
    // copy.
    config.surfaceViewWeakReferenceList.mapNotNull { it.get() }.forEach { surfaceView ->
        val copier = SurfaceViewCopier(surfaceView, config.canvas)
        copier.copy()
    }
}
