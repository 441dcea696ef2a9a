package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException

/** Reads an image from its content address, scales it down to fit the spec (keeping its aspect) and encodes it as JPEG. */
class ImageResizer(private val context: Context) {
    fun resize(imageUri: Uri, spec: ResizeSpec): ByteArray {
        val bitmap = context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot read the image $imageUri")
        val scale = minOf(1f, spec.getWidth().toFloat() / bitmap.width, spec.getHeight().toFloat() / bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        } else bitmap
        return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}
