/*
 * Maps files to content URIs through the app's FileProvider authority, and returns a folder for
 * each media type under the first external media directory, creating it on demand.
 */
package app.core.device

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import app.permission.state.MediaType
import java.io.File

class FileProviderHelper(private val application: Application) {

  private val authority = "${application.packageName}.fileprovider"

  fun getUriForFile(file: File): Uri = FileProvider.getUriForFile(application, authority, file)

  fun getMediaDirectory(type: MediaType): File {
    val parent = application.externalMediaDirs.first()
    val directory = File(parent, type.dirName)
    return when {
      directory.exists() -> directory
      // Throws if the folder neither exists nor can be created.
      directory.mkdirs() -> directory
      else -> throw IllegalArgumentException("Failed to make ${type.dirName} dirs")
    }
  }
}
