package app.cache

import android.net.Uri
import app.cache2.RegisteredName
import io.reactivex.rxjava3.core.Single

/** Uploads an image of the given kind and gives the address it can be read from. */
interface ImageUploader {
    fun upload(imageUri: Uri, imageType: RegisteredName): Single<String>
}
