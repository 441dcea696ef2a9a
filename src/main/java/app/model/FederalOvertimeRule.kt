/*
 * Implements an overtime rule, identified by id and name, that can pass through Android Parcels.
 * writeToParcel writes the id and then the name, and the creator reads them back in that same
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class FederalOvertimeRule(override val ruleId: Int, override val name: String) : OvertimeRule()  {

    override fun describeContents(): Int = 0

    /**
     * Two rules are equal only when both ruleId and name match, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FederalOvertimeRule) return false
        if (ruleId != other.ruleId) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ruleId
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "FederalOvertimeRule(id=$ruleId, name=$name)"
    }

    /**
     * The field order here must match createFromParcel, which reads an Int and then a String.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ruleId)
        dest.writeString(name)
    }

    class FederalOvertimeRuleCreator : Parcelable.Creator<FederalOvertimeRule>{

        override fun createFromParcel(parcel: Parcel): FederalOvertimeRule {
            // The non-null assertion throws if the parcel holds a null name.
            return FederalOvertimeRule(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FederalOvertimeRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FederalOvertimeRule> = FederalOvertimeRuleCreator()
    }

}
