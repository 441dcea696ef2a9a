/*
 * Holds pay terms that take effect on a given date, most of them optional, and moves them through
 * an Android Parcel. writeToParcel and RemunerationCreator.createFromParcel share a fixed field
 * order. Most nullable fields are preceded by an int flag (0 for null, 1 for present). The
 * overtime rule goes through writeParcelable, which encodes its own null case. Enum fields travel
 * as their constant names and are restored with valueOf. Equality and hashing cover every field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.R
import java.util.Date

class Remuneration(
    val id: Int,
    val effectiveDate: Date,
    val payRate: Double?,
    val overtimeRule: OvertimeRule?,
    val exemptionStatus: ExemptionStatus?,
    val isMealBreakPaid: Boolean,
    val payRateType: EmploymentType?,
    val salary: Double?,
    val averageWorkWeekInHour: Float?,
    val workerCompCode: LabeledCode?,
    val contractor1099Type: PayBasis?,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Remuneration) return false

        if (id != other.id) return false
        if (effectiveDate != other.effectiveDate) return false
        if (payRate != other.payRate) return false
        if (overtimeRule != other.overtimeRule) return false
        if (exemptionStatus != other.exemptionStatus) return false
        if (isMealBreakPaid != other.isMealBreakPaid) return false
        if (payRateType != other.payRateType) return false
        if (salary != other.salary) return false
        if (averageWorkWeekInHour != other.averageWorkWeekInHour) return false
        if (workerCompCode != other.workerCompCode) return false
        if (contractor1099Type != other.contractor1099Type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + effectiveDate.hashCode()
        result = 31 * result + (payRate?.hashCode() ?: 0)
        result = 31 * result + (overtimeRule?.hashCode() ?: 0)
        result = 31 * result + (exemptionStatus?.hashCode() ?: 0)
        result = 31 * result + isMealBreakPaid.hashCode()
        result = 31 * result + (payRateType?.hashCode() ?: 0)
        result = 31 * result + (salary?.hashCode() ?: 0)
        result = 31 * result + (averageWorkWeekInHour?.hashCode() ?: 0)
        result = 31 * result + (workerCompCode?.hashCode() ?: 0)
        result = 31 * result + (contractor1099Type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Remuneration(" +
                "id=$id, " +
                "effectiveDate=$effectiveDate, " +
                "payRate=$payRate, " +
                "overtimeRule=$overtimeRule, " +
                "exemptionStatus=$exemptionStatus, " +
                "isMealBreakPaid=$isMealBreakPaid, " +
                "payRateType=$payRateType, " +
                "salary=$salary, " +
                "averageWorkWeekInHour=$averageWorkWeekInHour, " +
                "workerCompCode=$workerCompCode, " +
                "contractor1099Type=$contractor1099Type" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The Date is written through Java serialization, so the reader must use readSerializable
        // and cast the result back to Date.
        dest.writeSerializable(effectiveDate)
        if (payRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(payRate)
        }

        // No flag is written here. writeParcelable records the concrete class of the rule, such as
        // StateOvertimeRule, and readParcelable uses that to rebuild the right subtype or null.
        dest.writeParcelable(overtimeRule, flags)

        if (exemptionStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums are stored by constant name. If a constant is renamed, valueOf throws
            // IllegalArgumentException for data written under the old name.
            dest.writeString(exemptionStatus.name)
        }
        // The boolean is stored as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (isMealBreakPaid) 1 else 0)
        if (payRateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(payRateType.name)
        }
        if (salary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(salary)
        }
        if (averageWorkWeekInHour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(averageWorkWeekInHour)
        }
        if (workerCompCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The code's fields are written inline with no class name. The reader therefore has to
            // call LabeledCode.CREATOR directly instead of readParcelable.
            workerCompCode.writeToParcel(dest, flags)
        }

        if (contractor1099Type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contractor1099Type.name)
        }
    }

    class RemunerationCreator : Parcelable.Creator<Remuneration> {
        /**
         * Kotlin evaluates named arguments in the order they appear here, which keeps each read in
         * step with the write order in writeToParcel. Reordering these arguments would misread
         * every field after the change.
         */
        override fun createFromParcel(parcel: Parcel): Remuneration {
            return Remuneration(
                id = parcel.readInt(),
                effectiveDate = parcel.readSerializable() as Date,
                payRate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                overtimeRule = parcel.readParcelable(Remuneration::class.java.classLoader),
                exemptionStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The !! throws if the name string is missing, and valueOf throws on an
                    // unknown name.
                    ExemptionStatus.valueOf(parcel.readString()!!)
                },
                isMealBreakPaid = parcel.readInt() != 0,
                payRateType = if (parcel.readInt() == 0) {
                    null
                } else {
                    EmploymentType.valueOf(parcel.readString()!!)
                },
                salary = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                averageWorkWeekInHour = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                workerCompCode = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This matches the inline writeToParcel call: the code's fields follow the
                    // flag directly, with no class header to skip.
                    LabeledCode.CREATOR.createFromParcel(parcel)
                },
                contractor1099Type = if (parcel.readInt() == 0) {
                    null
                } else {
                    PayBasis.valueOf(parcel.readString()!!)
                },
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Remuneration>(size)
    }

    /**
     * Each exemption status carries a string resource id for its display label.
     */
    enum class ExemptionStatus(
        @StringRes
        val labelId: Int,
    ) {
        Exempt(R.string.exemption_status_exempt),
        NonExempt(R.string.exemption_status_non_exempt),
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Remuneration> = RemunerationCreator()
    }
}
