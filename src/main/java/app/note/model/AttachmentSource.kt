package app.note.model

import android.os.Parcelable
import app.model.Place2
import app.model.WorkSiteProject
import kotlinx.parcelize.Parcelize

/** Where a note was made: a place (from a location reading) or a work site / project. */
sealed class AttachmentSource : Parcelable {
    @Parcelize
    data class LocationTarget(val location: Place2) : AttachmentSource() {
        val placeId: String get() = location.id
    }

    @Parcelize
    data class LocalAttachmentSource(val workSiteProject: WorkSiteProject) : AttachmentSource()
}
