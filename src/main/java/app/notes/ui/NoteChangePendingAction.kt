/*
 * Result holder tied to one note that accepts a NoteChange only when the change has that note's
 * id. It parcels the note and then an optional UpdateRecurringRule. The nested sealed NoteChange
 * is either a deletion by id or an update that carries the new note.
 */
package app.notes.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.note.model.Note
import recurrence.RecurringRule.UpdateRecurringRule

class NoteChangePendingAction(
    val note: Note,
    val attachments: UpdateRecurringRule? = null
) : ResultHolder() {

    override fun transform(data: Any): NoteChange? {
        // Changes for other notes are turned away, e.g. with note.id 7, Deleted(8) gives null and
        // Updated of a note with id 7 passes.
        return if (data is NoteChange && data.noteId == note.id) {
            data
        } else {
            null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        note.writeToParcel(dest, flags)
        // A 0/1 flag comes before the optional rule so that the reader knows whether to parse it;
        // the write order must match the read order.
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attachments.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteChangePendingAction> {
            override fun createFromParcel(parcel: Parcel): NoteChangePendingAction {
                return NoteChangePendingAction(
                    Note.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UpdateRecurringRule.CREATOR.createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<NoteChangePendingAction?> = arrayOfNulls(size)
        }
    }

    sealed class NoteChange {
        abstract val noteId: Int

        data class Deleted(override val noteId: Int) : NoteChange()
        data class Updated(val note: Note) : NoteChange() {
            override val noteId: Int
                get() = note.id
        }
    }
}
