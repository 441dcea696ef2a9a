/*
 * Parcelable argument for a list-based edit. It carries a sequence number, a list of ObroNix
 * records, a position and the selected content, and it accepts a result only when that result is a
 * non-empty list of ObroNix records. writeToParcel and CREATOR must keep the same field order:
 * sequence, list size, each record, position, selected content.
 */
package allocations

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.timecard9.ObroNix

public class ContentListPendingAction(
    val sequence: Int,
    val content: List<ObroNix>,
    val position: Int,
    val selectedContent: ObroNixContent
) : ResultHolder() {
    /**
     * Non-ObroNix elements are filtered out before the empty check, so a list with none of
     * them also yields null.
     */
    override fun transform(data: Any): List<ObroNix>? {
        // avoid transforming empty data
        return (data as? List<*>)?.filterIsInstance<ObroNix>()?.takeIf(List<ObroNix>::isNotEmpty)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sequence)
        // The size goes first so the reader knows how many ObroNix records to consume.
        dest.writeInt(content.size)
        for (obroNix in content) {
            obroNix.writeToParcel(dest, flags)
        }
        dest.writeInt(position)
        selectedContent.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentListPendingAction> {
            override fun createFromParcel(parcel: Parcel): ContentListPendingAction {
                val sequence = parcel.readInt()

                val contentListSize = parcel.readInt()
                // Reads exactly as many records as the written size, and a size of 0 gives an
                // empty list.
                val content = (0 until contentListSize).map {
                    ObroNix.CREATOR.createFromParcel(parcel)
                }

                val targetPosition = parcel.readInt()
                val selectedContent = ObroNixContent.CREATOR.createFromParcel(parcel)

                return ContentListPendingAction(
                    sequence = sequence,
                    content = content,
                    position = targetPosition,
                    selectedContent = selectedContent,
                )
            }

            override fun newArray(size: Int): Array<ContentListPendingAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
