/*
 * Writes captured bitmaps as JPEG files in a photos directory under the app's internal files
 * directory. createPhotoFile names each file from idGenerator plus a .jpeg suffix. savePhoto
 * compresses the bitmap into that file at quality 100, then overwrites the file with the stream
 * imageResizer opens for its Uri under the selfie profile.
 */
package app.photo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.camera.SelfieProfile
import upload.ResizedImageStream
import java.io.File
import java.io.FileOutputStream

/**
 * Stores captured photos under generated file names in a fixed directory of the app internal storage
 */
class PhotoStorage constructor(
    application: Application,
    private val imageResizer: ResizedImageStream,
    private val idGenerator: () -> String,
) {
  private val appContext: Context = application.applicationContext

  private fun createFileName(): String {
    return "${idGenerator()}.jpeg"
  }

  fun createPhotoFile(): File {
    return File(getPhotosDirectory(), createFileName())
  }

  private fun copyUriToFile(file: File) {
    val uri = Uri.fromFile(file)
    imageResizer.openStream(uri, SelfieProfile.SELFIE).use { inputStream ->
    FileOutputStream(file).use { outputStream ->
    val buf = ByteArray(1024)
    var len: Int

    // Copies in 1024-byte chunks until read returns -1 at end of stream.
    while (inputStream.read(buf).also { len = it } != -1) {
      outputStream.write(buf, 0, len)
    }
    outputStream.flush()
    }
    }

  }

  private fun getPhotosDirectory(): File {
    val rootDir = File(appContext.filesDir, "com.elvotec.clockin.photos")
    // Created on the first call that finds it missing, so later calls reuse it.
    if (!rootDir.exists()) rootDir.mkdir()
    return rootDir
  }

  fun savePhoto(file: File, imageBitmap: Bitmap): Uri {
    val out = FileOutputStream(file)
    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    out.flush()
    out.close()

    // Overwrite the file with the resized image
    copyUriToFile(file)

    return Uri.fromFile(file)
  }

  companion object

}
