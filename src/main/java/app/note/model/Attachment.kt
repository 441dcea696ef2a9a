package app.note.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A file attached to a note: its id, the organization that owns it, names and type, upload time. */
@Parcelize
data class Attachment(
    val id: Int,
    val ownerId: Int,
    val name: String,
    val fileName: String?,
    val mimeType: String?,
    val createdDate: Date,
) : Parcelable
