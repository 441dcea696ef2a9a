/*
 * Holds an organization's pay period definition and is parcelled by hand. The init block requires
 * a start date or a weekday depending on the period type, and instances rebuilt from a parcel go
 * through the same check. equals and hashCode cover all seven fields. writeToParcel and
 * createFromParcel must keep one field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.PayPeriod2 as PayPeriodType
import java.util.Date
import java.util.TimeZone

class PayPeriod(
    val id: Int,
    val orgId: Int,
    val periodType: PayPeriodType,
    val startDay: Weekday?,
    val startDate: Date?,
    val startDateReference: Date?,
    val timeZone: TimeZone,
) : Parcelable {

    init {
        // Types that need a start date accept either startDate or startDateReference; other types
        // need startDay. A violation throws IllegalArgumentException from the constructor,
        // including inside createFromParcel.
        if (periodType.isStartDateRequired) {
            requireNotNull(startDate ?: startDateReference)
        } else {
            requireNotNull(startDay)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayPeriod) return false

        if (id != other.id) return false
        if (orgId != other.orgId) return false
        if (periodType != other.periodType) return false
        if (startDay != other.startDay) return false
        if (startDate != other.startDate) return false
        if (startDateReference != other.startDateReference) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    /**
     * Folds the same fields as equals with the 31 multiplier, using 0 for null, so equal periods
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + orgId
        result = 31 * result + periodType.hashCode()
        result = 31 * result + (startDay?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (startDateReference?.hashCode() ?: 0)
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayPeriod(id=$id, orgId=$orgId, periodType=$periodType, startDay=$startDay, startDate=$startDate" +
            ", startDateReference=$startDateReference, timeZone=$timeZone)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(orgId)
        // Enums are written by name and read back with valueOf, so renaming a constant breaks
        // reading parcels written under the old name.
        parcel.writeString(periodType.name)
        // The 0/1 flag lets null be told apart; the reader reads the name only when the flag is
        // not 0.
        if (startDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(startDay.name)
        }
        // Java serialization writes null dates directly, so these fields need no separate flag.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(startDateReference)
        parcel.writeSerializable(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayPeriod> {
        override fun createFromParcel(parcel: Parcel): PayPeriod {
            // Arguments are read in write order; this relies on Kotlin evaluating arguments left
            // to right.
            return PayPeriod(
                parcel.readInt(),
                parcel.readInt(),
                PayPeriodType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Weekday.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as TimeZone,
            )
        }

        override fun newArray(size: Int): Array<PayPeriod?> {
            return arrayOfNulls(size)
        }
    }
}
