package app.uri

import android.net.Uri
import java.io.File

/**
 * Extracts a [File] from a `file://` URI.
 *
 * @throws IllegalArgumentException when the provided URI does not have a `file://` schema
 */
fun Uri.toFile(): File {
  require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
  // An opaque URI such as "file:a.jpg" has a null path and is rejected here rather than producing
  // a bogus File.
  return File(path ?: throw IllegalArgumentException("Uri path is null: $this"))
}
