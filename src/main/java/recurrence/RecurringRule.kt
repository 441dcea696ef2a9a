/*
 * Defines the shared shape of repetition rules, which are parcelable and, because the interface is
 * sealed, limited to implementations in the same module and package. It also defines a wrapper
 * that carries a rule together with a start date and time zone through a Parcel.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.TimeZone

sealed interface RecurringRule : Parcelable {
    val frequency: RepeatFrequency
    val exceptions: RepeatMode?
    val ends: RecurrenceEnd

    data class UpdateRecurringRule(
        val recurringOptions: RecurringRule,
        val startDate: Date,
        val timeZone: TimeZone
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The rule is written along with its class name, so the matching subtype's CREATOR is
            // found when reading. The creator then reads the date and the time zone in this same
            // order.
            dest.writeParcelable(recurringOptions, flags)
            dest.writeSerializable(startDate)
            dest.writeSerializable(timeZone)
        }

        class UpdateRecurringRuleCreator : Parcelable.Creator<UpdateRecurringRule> {
            override fun createFromParcel(parcel: Parcel): UpdateRecurringRule {
                // This class's class loader is passed so that the nested rule's concrete class can
                // be resolved.
                return UpdateRecurringRule(
                    parcel.readParcelable<RecurringRule>(UpdateRecurringRule::class.java.classLoader)
                            as RecurringRule,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as TimeZone
                )
            }

            override fun newArray(size: Int): Array<UpdateRecurringRule?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpdateRecurringRule> = UpdateRecurringRuleCreator()
        }

    }
}

typealias RecurringOptions = RecurringRule
