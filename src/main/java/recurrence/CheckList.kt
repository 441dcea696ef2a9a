/*
 * Holds a checklist's id and items and counts them. It writes itself to a Parcel as the id, the
 * item count, then each item, and CheckListCreator reads these back in the same order.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable

data class CheckList(
    val id: Int,
    val items: List<CheckListItem>
) :
    Parcelable {
    /**
     * Returns true when every item is recurring, and also for an empty list; it checks
     * isRecurring, not status.
     */
    fun hasNoCompletedItems(): Boolean {
        return items.none { !it.isRecurring }
    }

    val itemCount: Int
        get() = items.size

    /**
     * Only items with status Complete count, so three items with one Complete give 1.
     */
    fun countCompletedItems(): Int {
        return items.count {
            when (it.status) {
                CheckListItem.CheckListItemStatus.Complete -> true
                else -> {
                    false
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        // The size is written first so that createFromParcel knows how many items to read.
        dest.writeInt(this.items.size)
        for (item in this.items) {
            item.writeToParcel(dest, flags)
        }
    }

    class CheckListCreator() : Parcelable.Creator<CheckList> {
        override fun createFromParcel(parcel: Parcel): CheckList {
            val id = parcel.readInt()
            val size = parcel.readInt()
            val items = ArrayList<CheckListItem>(size)
            repeat(size) {
                // Items are read with CheckListItem.CREATOR in the order they were written; this
                // sequence must match writeToParcel.
                items.add(CheckListItem.CREATOR.createFromParcel(parcel))
            }

            return CheckList(id, items)
        }

        override fun newArray(size: Int): Array<out CheckList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckList> = CheckListCreator()
    }

}
