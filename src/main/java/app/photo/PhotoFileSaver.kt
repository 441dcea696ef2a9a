/*
 * Saves a bitmap to a newly created photo file on ioDispatcher and returns the Uri that
 * PhotoStorage gives back.
 */
package app.photo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import timber.log.Timber as a_2
import java.io.IOException

class PhotoFileSaver constructor(
    private val repository: PhotoStorage,
    private val ioDispatcher: CoroutineDispatcher
) {

  suspend fun savePhoto(bitmap: Bitmap) = withContext(ioDispatcher) {
    val file = repository.createPhotoFile()
    try {
      repository.savePhoto(file, bitmap)
    } catch (exception: IOException) {
      // Only write failures are logged here, and the exception is rethrown to the caller.
      a_2.d(exception)
      throw exception
    }
  }
}
