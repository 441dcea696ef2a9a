/*
 * Holds one note and its hand-written Parcelable support. writeToParcel flattens every field in a
 * fixed order, and NoteCreator reads them back in that same order to rebuild the note, so writer
 * and reader must change together. Optional updatedInfo is written as a 0/1 flag followed by its
 * data, and attachments as a count followed by each item. equals and hashCode cover all ten
 * constructor values, including the private recurring flag.
 */
package app.note.model

import android.os.Parcel
import android.os.Parcelable
import app.access.UpdateInfo
import kotlinx.parcelize.parcelableCreator

class Note(
    val id: Int,
    val ownerId: Int,
    val type: NoteType,
    val createdInfo: UpdateInfo,
    val updatedInfo: UpdateInfo?,
    val description: String,
    val photos: List<String>,
    val attachments: List<Attachment>,
    val location: AttachmentSource?,
    private val recurring: Boolean
) : Parcelable {

    val isRecurring: Boolean
        get() = recurring

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(ownerId)
        // The type is stored by enum name, so a parcel holding a constant's name can no longer be
        // read once that constant is renamed.
        parcel.writeString(type.name)
        createdInfo.writeToParcel(parcel, flags)
        // A presence flag comes first: 0 means null and nothing more is written, 1 means the info
        // follows; createFromParcel checks the same flag.
        if (updatedInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updatedInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeStringList(photos)
        // The count goes first so the reader knows how many records follow, e.g. 2 followed by two
        // attachment records.
        parcel.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(parcel, flags) }
        // writeParcelable records the class name with the data and accepts null, unlike the fields
        // written directly above.
        parcel.writeParcelable(location, flags)
        // The boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (recurring) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = NoteCreator()
    }

    class NoteCreator : Parcelable.Creator<Note> {
        override fun createFromParcel(parcel: Parcel): Note {
            val id = parcel.readInt()
            val ownerId = parcel.readInt()
            // The !! throws on a null string, and valueOf throws IllegalArgumentException when no
            // constant has the read name.
            val type = NoteType.valueOf(parcel.readString()!!)
            // No class name was written for createdInfo, so the reader uses UpdateInfo's creator
            // directly, matching the direct writeToParcel call.
            val createdInfo = parcelableCreator<UpdateInfo>().createFromParcel(parcel)
            val updatedInfo = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<UpdateInfo>().createFromParcel(parcel)
            }
            val description = parcel.readString()!!
            val photos = parcel.createStringArrayList()!!
            val attachments = mutableListOf<Attachment>()
            val count = parcel.readInt()
            for (i in 0 until count) {
                attachments += parcelableCreator<Attachment>().createFromParcel(parcel)
            }
            // Note's class loader is passed so the concrete location class named in the parcel can
            // be loaded.
            val location = parcel.readParcelable<AttachmentSource>(Note::class.java.classLoader)
            val recurring = parcel.readInt() != 0
            return Note(
                id,
                ownerId,
                type,
                createdInfo,
                updatedInfo,
                description,
                photos,
                attachments,
                location,
                recurring
            )
        }

        override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note) return false

        if (id != other.id) return false
        if (ownerId != other.ownerId) return false
        if (type != other.type) return false
        if (createdInfo != other.createdInfo) return false
        if (updatedInfo != other.updatedInfo) return false
        if (description != other.description) return false
        if (photos != other.photos) return false
        if (attachments != other.attachments) return false
        if (location != other.location) return false
        if (recurring != other.recurring) return false

        return true
    }

    /**
     * Uses the same fields as equals so equal notes hash alike; null optional fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + ownerId
        result = 31 * result + type.hashCode()
        result = 31 * result + createdInfo.hashCode()
        result = 31 * result + (updatedInfo?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + photos.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + recurring.hashCode()
        return result
    }

    override fun toString(): String {
        return "Note(id=$id, ownerId=$ownerId, type=$type, createdInfo=$createdInfo, updatedInfo=$updatedInfo, description=$description, photos=$photos, attachments=$attachments, location=$location, isRecurring=$recurring)"
    }
}
