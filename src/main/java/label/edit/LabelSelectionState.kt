/*
 * Holds the label-picking screen's state: organisation id, whether editing is allowed, the
 * selected label ids and the label page request, which starts as EmptyItemModel. The first three
 * carry @PersistState, while the request does not. Screen arguments arrive as a Parcelable
 * LabelSelectionArgs and feed the secondary constructor, which turns the id set into a SetParcel.
 */
package label.edit

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.auth.model.StatefulModel
import app.auth.model.toSerializableSet
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState
import recurrence.LabelsPage
import recurrence.Label

data class LabelSelectionState(
    @PersistState val orgId: Int,
    @PersistState val isEditingAllowed: Boolean,
    @PersistState val selectedLabelIds: SetParcel,
    val labelsRequest: StatefulModel<LabelsPage> = EmptyItemModel
) : UiState {
    constructor(args: LabelSelectionArgs) : this(
        orgId = args.orgId,
        isEditingAllowed = args.isEditingAllowed,
        selectedLabelIds = args.selectionIds.toSerializableSet(),
    )

    /**
     * Membership is tested on the id only, so a Label counts as selected whenever its id is in the
     * set.
     */
    fun containsLabel(label: Label): Boolean {
        return selectedLabelIds.contains(label.id)
    }

    class LabelSelectionArgs(
        val orgId: Int,
        val isEditingAllowed: Boolean,
        val selectionIds: Set<Number>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is orgId, the flag as 1 or 0, the id count, then one int per id; for orgId 5,
         * editing on and ids {3, 7} that is 5, 1, 2, 3, 7.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(orgId)
                writeInt(if (isEditingAllowed) 1 else 0)
                writeInt(selectionIds.size)
                selectionIds.forEach { number ->
                    writeInt(number.toInt())
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LabelSelectionArgs> = LabelSelectionArgsCreator()
        }

        class LabelSelectionArgsCreator : Parcelable.Creator<LabelSelectionArgs> {
            /**
             * Reads the fields in exactly the write order; any nonzero flag counts as true, and
             * the count both sizes the LinkedHashSet and sets how many ids are read.
             */
            override fun createFromParcel(dest: Parcel): LabelSelectionArgs {
                return LabelSelectionArgs(
                    orgId = dest.readInt(),
                    isEditingAllowed = dest.readInt() != 0,
                    selectionIds = dest.readInt().let { count ->
                        LinkedHashSet<Number>(count).apply {
                            repeat(count) { add(dest.readInt()) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<LabelSelectionArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

}
