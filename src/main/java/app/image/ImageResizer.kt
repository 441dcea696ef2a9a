package app.image

import android.graphics.Bitmap
import app.lorneza.ImageResizeOptions
import java.io.ByteArrayOutputStream

/**
 * Scales a bitmap down to fit the options' bounds (keeping its aspect) and encodes it as JPEG.
 */
class ImageResizer {
    fun resize(bitmap: Bitmap, options: ImageResizeOptions): ByteArray {
        val scale = minOf(1f, options.maxWidth.toFloat() / bitmap.width, options.maxHeight.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        } else bitmap
        return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, options.quality, it) }.toByteArray()
    }
}
