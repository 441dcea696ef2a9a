/*
 * Screen state for editing a recurrence: the start date, the time zone and the chosen options,
 * plus a flag that the editing methods set once anything changes. Args carries the same three
 * values through a Parcel. The secondary constructor turns Args into a fresh state whose changed
 * flag keeps its default of false.
 */
package recurrence.format

import android.os.Parcel
import android.os.Parcelable
import app.viewmodel2.UiState
import java.util.Date
import java.util.TimeZone
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.RecurringOptions

internal data class RecurringOptionsState(
    val startDate: Date,
    val timeZone: TimeZone,
    val selectedOptions: RecurringOptions = NeverRecurring,
    val selectedOptionsChanged: Boolean = false,
) : UiState {

    constructor(
        arg: RecurringOptionsState.Args,
    ) : this(startDate = arg.startDate, timeZone = arg.zoneDate, selectedOptions = arg.selectedOptions)

    // End type of the current options; null when nothing recurs.
    val ends: RecurrenceEndType?
        get() = when (selectedOptions) {
            is NeverRecurring -> null
            else -> when (selectedOptions.ends) {
                is RecurrenceEnd.NoEnd -> RecurrenceEndType.NEVER
                is RecurrenceEnd.OnDate -> RecurrenceEndType.ON_DATE
                is RecurrenceEnd.AfterOccurrences -> RecurrenceEndType.AFTER_OCCURRENCES
                else -> null
            }
        }

    data class Args(
        val startDate: Date,
        val zoneDate: TimeZone,
        val selectedOptions: RecurringOptions,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the exact order createFromParcel reads them: date, time zone,
         * options. Reordering either side would make the reads mismatch.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(startDate)
            dest.writeSerializable(zoneDate)
            dest.writeParcelable(selectedOptions, flags)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
             * looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // The !! throws a NullPointerException if the parcel holds no options.
                return Args(
                    startDate = parcel.readSerializable() as Date,
                    zoneDate = parcel.readSerializable() as TimeZone,
                    selectedOptions = parcel.readParcelable(Args::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }
}
