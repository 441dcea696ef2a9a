/*
 * Uploads photos to the notes target and reports, for each photo, either its location name or its
 * failure.
 */
package app.notes2

import android.net.Uri
import app.cache.ImageUploader
import app.note.model.Async
import app.note.model.PhotoLocationResult
import io.reactivex.rxjava3.core.Observable

/**
 * A use case for uploading a list of photos
 */
class PhotoUploadUseCase(private val imageUploader: ImageUploader) {

    /**
     * Uploads run concurrently through flatMapSingle, so results arrive in completion order; each
     * failure becomes a Failed item instead of ending the stream.
     */
    fun uploadPhotos(photos: List<Uri>): Observable<PhotoLocationResult> =
        Observable.fromIterable(photos).flatMapSingle { photo ->
            imageUploader
                .upload(photo, Async.NOTES)
                .map(LocationResultMapper(photo))
                .onErrorReturn {
                    PhotoLocationResult.Failed(photo, it)
                }
        }
}
