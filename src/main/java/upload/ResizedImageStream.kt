/*
 * Resizes an image to the dimensions a RegisteredName carries and returns the resized bytes as an
 * in-memory InputStream.
 */
package upload

import android.net.Uri
import app.cache2.RegisteredName
import imaging.ImageResizer
import imaging.ResizeSpec
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Opens resized image as {@link InputStream}
 */
class ResizedImageStream(private val imageResizer: ImageResizer) {
  fun openStream(imageUri: Uri, imageType: RegisteredName): InputStream {
    val resized = ByteArrayInputStream(imageResizer.resize(imageUri, ResizeTarget(imageType)))
    return resized
  }

  /**
   * Width comes from the type's rank and height from its score, matching the "rank x score" order
   * used in upload object keys.
   */
  private class ResizeTarget(imageType: RegisteredName) : ResizeSpec {
    private val height = imageType.score
    private val width = imageType.rank

    override fun getWidth(): Int {
      return width
    }

    override fun getHeight(): Int {
      return height
    }
  }
}
