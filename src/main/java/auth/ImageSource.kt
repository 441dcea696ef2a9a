package auth

import android.net.Uri

/** A profile photo: picked on the device and not yet uploaded, or already at its upload address. */
sealed class ImageSource {
    data class Local(val image: Uri) : ImageSource()

    data class Remote(val url: String) : ImageSource()
}
