package app.notes2

import android.net.Uri
import app.note.model.PhotoLocationResult
import jj.i_2

/**
 * One instance is built per photo, pairing that photo's Uri with the resolved location name.
 */
internal class LocationResultMapper(
    private val uri: Uri
) : i_2<String, PhotoLocationResult> {
    override fun apply(locationName: String): PhotoLocationResult =
        PhotoLocationResult.Named(uri, locationName)
}
