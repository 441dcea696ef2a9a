/*
 * Holds the settings of a rule group being created, with defaults for a new group, and carries
 * them through an Android Parcel. writeToParcel and ParcelCreator.createFromParcel share one
 * hand-written format. Fields go in a fixed order, booleans are written as 1 or 0, the employee
 * set follows its size, and each nullable value follows a presence flag. Changing any field means
 * changing both sides in step.
 */
package app.rulegroup.models

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import rulegroups.MealBreaks

data class NewRuleGroupContent(
    val orgId: Int,
    val name: String = "Untitled",
    val employeeIds: Set<Int> = emptySet(),
    val isTimeTrackingEnabled: Boolean = true,
    val isTimeEditingEnabled: Boolean = true,
    val isGPSTrackingEnabled: Boolean = true,
    val isClockInRestricted: Boolean = false,
    val isClockInPhotoRequired: Boolean = false,
    val isAutoClockInEnabled: Boolean = false,
    val isAutoTrimClockOutEnabled: Boolean = false,
    val clockInFrom: Duration2? = null,
    val clockOutBy: Duration2? = null,
    val totalDailyLimit: Duration2? = null,
    val mealBreaksSection: MealBreaks? = null,
    val isTimeCardSignOffFormEnabled: Boolean = false,
    val isTimeCardSummarySignOffEnabled: Boolean = false
) : Parcelable {

    val clockInOption get() = mealBreaksSection?.secondBreakOp?.value
    val clockOutOption get() = mealBreaksSection?.firstBreakOp?.value

    /**
     * True only when a MealBreaks section exists and its break reminder flag is true. A null
     * section counts as false.
     */
    fun hasMealBreakRules() = mealBreaksSection?.isBreakReminderEnabled == true
    fun hasRestBreakReminder() = mealBreaksSection?.isRestBreakReminderEnabled == true
    /**
     * With the default name "Untitled" this is true even with no employees. It is false only for
     * an empty name together with an empty employee set.
     */
    fun hasNameOrEmployees() = name.isNotEmpty() || employeeIds.isNotEmpty()

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // framework looks for the creator.
        @JvmField
        val CREATOR: Parcelable.Creator<NewRuleGroupContent> = ParcelCreator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(orgId)
            writeString(name)

            // The set is written as its size followed by each id, so {3, 7} becomes 2, 3, 7, in
            // the set's iteration order.
            writeInt(employeeIds.size)
            employeeIds.forEach { writeInt(it) }

            writeInt(if (isTimeTrackingEnabled) 1 else 0)
            writeInt(if (isTimeEditingEnabled) 1 else 0)
            writeInt(if (isGPSTrackingEnabled) 1 else 0)
            writeInt(if (isClockInRestricted) 1 else 0)
            writeInt(if (isClockInPhotoRequired) 1 else 0)
            writeInt(if (isAutoClockInEnabled) 1 else 0)
            writeInt(if (isAutoTrimClockOutEnabled) 1 else 0)

            // Nullable values are preceded by a presence flag
            if (clockInFrom == null) writeInt(0) else {
                writeInt(1)
                clockInFrom.writeToParcel(dest, flags)
            }
            if (clockOutBy == null) writeInt(0) else {
                writeInt(1)
                clockOutBy.writeToParcel(dest, flags)
            }
            if (totalDailyLimit == null) writeInt(0) else {
                writeInt(1)
                totalDailyLimit.writeToParcel(dest, flags)
            }
            // MealBreaks writes its own fields here and is read back through MealBreaks.CREATOR.
            if (mealBreaksSection == null) writeInt(0) else {
                writeInt(1)
                mealBreaksSection.writeToParcel(dest, flags)
            }

            writeInt(if (isTimeCardSignOffFormEnabled) 1 else 0)
            writeInt(if (isTimeCardSummarySignOffEnabled) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<NewRuleGroupContent> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, and any mismatch shifts
         * every later read. For employeeIds a count of 0 gives the empty range 1..0 and so an
         * empty set. Any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): NewRuleGroupContent {
            return NewRuleGroupContent(
                orgId = parcel.readInt(),
                name = parcel.readString()!!,
                employeeIds = (1..parcel.readInt()).mapTo(mutableSetOf()) { parcel.readInt() },
                isTimeTrackingEnabled = parcel.readInt() != 0,
                isTimeEditingEnabled = parcel.readInt() != 0,
                isGPSTrackingEnabled = parcel.readInt() != 0,
                isClockInRestricted = parcel.readInt() != 0,
                isClockInPhotoRequired = parcel.readInt() != 0,
                isAutoClockInEnabled = parcel.readInt() != 0,
                isAutoTrimClockOutEnabled = parcel.readInt() != 0,
                clockInFrom = if (parcel.readInt() == 0) null else Duration2.CREATOR.createFromParcel(parcel),
                clockOutBy = if (parcel.readInt() == 0) null else Duration2.CREATOR.createFromParcel(parcel),
                totalDailyLimit = if (parcel.readInt() == 0) null else Duration2.CREATOR.createFromParcel(parcel),
                mealBreaksSection = if (parcel.readInt() == 0) null else MealBreaks.CREATOR.createFromParcel(parcel),
                isTimeCardSignOffFormEnabled = parcel.readInt() != 0,
                isTimeCardSummarySignOffEnabled = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<NewRuleGroupContent?>(size)
    }
}
