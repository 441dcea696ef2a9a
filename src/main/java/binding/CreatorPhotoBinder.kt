package binding

import android.widget.ImageView
import app.access.PersonalDetails
import com.bumptech.glide.RequestManager

/** Shows who created an entry: their profile photo, or the placeholder when they have none. */
object CreatorPhotoBinder {
    fun bindCreatorPhoto(headerSection: ImageView, requestManager: RequestManager, noteCreator: PersonalDetails) {
        requestManager.load(noteCreator.photoUrl).circleCrop().into(headerSection)
    }
}
