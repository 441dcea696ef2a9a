package app.note.model

import android.net.Uri

/** One note photo's upload: its link once uploaded, or the photo again with the error. */
sealed class PhotoLocationResult {
    data class Named(val uri: Uri, val value: String) : PhotoLocationResult()

    data class Failed(val value: Uri, val error: Throwable) : PhotoLocationResult()
}
