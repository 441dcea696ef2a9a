/*
 * A named overtime rule tied to a state string, and a concrete OvertimeRule subtype, so it can sit
 * in Remuneration's overtime rule field and be parceled there. The parcel layout is rule id, name,
 * then state, and the creator reads them back in that order. A null name or state throws at the !!
 * assertions. Equality covers all three fields, so two rules with the same id but different states
 * are unequal.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class StateOvertimeRule(
    override val ruleId: Int,
    override val name: String,
    val state: String,
) : OvertimeRule() {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateOvertimeRule) return false

        if (ruleId != other.ruleId) return false
        if (name != other.name) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ruleId
        result = 31 * result + name.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "StateOvertimeRule(id=$ruleId, name=$name, state=$state)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ruleId)
        dest.writeString(name)
        dest.writeString(state)
    }

    class StateOvertimeRuleCreator : Parcelable.Creator<StateOvertimeRule> {
        override fun createFromParcel(parcel: Parcel): StateOvertimeRule {
            return StateOvertimeRule(
                ruleId = parcel.readInt(),
                name = parcel.readString()!!,
                state = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out StateOvertimeRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateOvertimeRule> = StateOvertimeRuleCreator()
    }
}
