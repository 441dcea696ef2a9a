/*
 * Holds one time-card trigger source as a direction, an optional numeric source id and a local id,
 * and can pass it through an Android Parcel. writeToParcel and the CREATOR's createFromParcel must
 * handle the fields in the same order: direction name, sourceId presence flag, optional id, then
 * localId. equals and hashCode compare all three fields by value.
 */
package app.clock.model

import android.os.Parcel
import android.os.Parcelable

class TimeCardTriggerSource(
    override val triggerType: ClockDirection,
    override val sourceId: Int?,
    override val localId: String,
): TriggerSource {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, sourceId 5 is written as the direction name, then 1, 5 and localId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(triggerType.name)
        // A null sourceId is written as a single 0 flag with no value after it
        if (sourceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sourceId)
        }
        dest.writeString(localId)
    }

    companion object {
        @JvmField
        val CREATOR = TimeCardTriggerSourceCreator()
    }

    class TimeCardTriggerSourceCreator: Parcelable.Creator<TimeCardTriggerSource> {
        override fun createFromParcel(parcel: Parcel): TimeCardTriggerSource {
            // Kotlin evaluates these arguments in the order they are written, so the flag is read
            // before the id and localId is read last, which matches the write order.
            return TimeCardTriggerSource(
                triggerType = ClockDirection.valueOf(parcel.readString()!!),
                sourceId = if (parcel.readInt() != 0) parcel.readInt() else null,
                localId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimeCardTriggerSource?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeCardTriggerSource) return false

        if (triggerType != other.triggerType) return false
        if (sourceId != other.sourceId) return false
        if (localId != other.localId) return false

        return true
    }

    /**
     * The hash uses the same three fields as equals, so equal sources hash alike, and a null
     * sourceId counts as 0.
     */
    override fun hashCode(): Int {
        var result = triggerType.hashCode()
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + localId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeCardTriggerSource(triggerType=$triggerType, sourceId=$sourceId, localId=$localId)"
    }
}
