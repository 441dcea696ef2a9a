/*
 * Result holder for a note to create or edit. It accepts a Note only when the note's owner id and
 * type match, and it can cross a Parcel along with an optional place prediction and an optional
 * recurring rule.
 */
package app.notes.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.model.PlacePrediction
import app.note.model.Note
import app.note.model.NoteType
import recurrence.RecurringRule.UpdateRecurringRule

class NoteItemPendingAction(
    val id: Int,
    val type: NoteType,
    val attachment: PlacePrediction? = null,
    val extras: UpdateRecurringRule? = null
) : ResultHolder() {

    override fun transform(data: Any): Note? {
        // The type is compared by identity, which holds for enum constants; e.g. id 0 with a given
        // type accepts only notes of that type whose owner id is 0.
        return if (data is Note && data.ownerId == id && data.type === type) {
            data
        } else {
            null
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in this order: id, then type name, then a 0/1 flag before each optional
     * part. createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        if (attachment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attachment.writeToParcel(dest, flags)
        }
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extras.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Builds an action with id 0 and leaves extras null.
         */
        fun create(type: NoteType, attachment: PlacePrediction?) = NoteItemPendingAction(0, type, attachment)

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteItemPendingAction> {
            override fun createFromParcel(parcel: Parcel): NoteItemPendingAction {
                return NoteItemPendingAction(
                    parcel.readInt(),
                    NoteType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else PlacePrediction.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UpdateRecurringRule.CREATOR.createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<NoteItemPendingAction?> = arrayOfNulls(size)
        }
    }
}
