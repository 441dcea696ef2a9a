/*
 * Uploads a photo URI through ImageUploader with ProfileTab.INSTANCE and emits the string it
 * returns.
 */
package app.account

import android.net.Uri
import app.access.ProfileTab
import app.cache.ImageUploader
import io.reactivex.rxjava3.core.Single

class PhotoUploader(private val imageUploader: app.cache.ImageUploader) {
  fun uploadPhoto(photo: Uri): Single<String> = imageUploader.upload(photo, ProfileTab.INSTANCE)
}
