/*
 * Parcelable argument for editing one allocation content, with a flag for replacing others. It
 * accepts a pending-action result only when the result's date equals the content's date.
 */
package allocations

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import java.util.Date

public class ContentPendingAction(
    val content: ObroNixContent,
    val replaceOthers: Boolean
) : ResultHolder() {

    /**
     * Each result exposes one date for matching: DeleteSuccess takes it from its content, and
     * Deleted takes it from its start date.
     */
    sealed class PendingActionResult {
        abstract val date: Date

        data class DeleteSuccess(val content: ObroNixContent) : PendingActionResult() {
            override val date: Date
                get() = content.date
        }

        data class Deleted(val startDate: Date) : PendingActionResult() {
            override val date: Date
                get() = startDate
        }
    }

    override fun transform(data: Any): PendingActionResult? {
        return (data as? PendingActionResult)?.takeIf {
            it.date == content.date
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        content.writeToParcel(dest, flags)
        // Stored as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (replaceOthers) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentPendingAction> {
            override fun createFromParcel(parcel: Parcel): ContentPendingAction {
                // Arguments are evaluated in the order written, so content is read before the
                // flag, matching the write order.
                return ContentPendingAction(
                    content = ObroNixContent.CREATOR.createFromParcel(parcel),
                    replaceOthers = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ContentPendingAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
