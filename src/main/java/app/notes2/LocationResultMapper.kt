/*
 * RxJava function that turns an uploaded photo's location name into a Named result tied to that
 * photo's uri.
 */
package app.notes2

import android.net.Uri
import app.note.model.PhotoLocationResult
import io.reactivex.rxjava3.functions.Function

internal class LocationResultMapper(
    private val uri: Uri
) : Function<String, PhotoLocationResult> {
    override fun apply(locationName: String): PhotoLocationResult =
        PhotoLocationResult.Named(uri, locationName)
}
