/*
 * Holds the two meal break settings as pending Update operations plus two reminder flags, and
 * returns a new copy whenever one value is set or cleared. The with... setters fill a break in.
 * The without... methods clear one value, and when nothing is left they collapse a break, or all
 * settings with the reminders switched off, to Update.Empty. The query methods report which parts
 * are filled in, and the set checks return null for an operation that is neither Assign nor Empty.
 * MealBreaks and its nested MealBreak write themselves to a Parcel field by field in a fixed
 * order, which their creators read back in the same order.
 */
package rulegroups

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2 as Duration
import app.cache2.Update
import java.io.Serializable

/**
 * Meal break settings: the first and second break and the break reminder flags.
 */
data class MealBreaks(
    val firstBreakOp: Update<MealBreak>? = null,
    val secondBreakOp: Update<MealBreak>? = null,
    val isBreakReminderEnabled: Boolean = false,
    val isRestBreakReminderEnabled: Boolean = false
) : Parcelable {

    /**
     * Assigns an empty MealBreak rather than Update.Empty, so the second-break setters, which do
     * nothing while secondBreakOp is null, have an operation to map over.
     */
    fun resetSecondBreak() = copy(secondBreakOp = Update.Assign(MealBreak(null, null)))

    // Without a second break and any other first break value, both breaks are emptied and the reminders switched off.
    fun withoutFirstBreakDuration(): MealBreaks {
        // With both operations null this condition holds too, so the whole state is reset; with
        // only a second break present, a missing first break is created as an empty Assign before
        // its duration is cleared.
        if (secondBreakOp == null && firstBreakOp?.value?.minimumWorkTime == null)
            return copy(Update.Empty, Update.Empty, false, false)
        else
            return copy(
                firstBreakOp = (firstBreakOp ?: Update.Assign(MealBreak())).map { it.copy(duration = null) })
    }

    // Without a second break and any other first break value, both breaks are emptied and the reminders switched off.
    fun withoutFirstBreakMinimumWorkTime(): MealBreaks {
        if (secondBreakOp == null && firstBreakOp?.value?.duration == null)
            return copy(Update.Empty, Update.Empty, false, false)
        else
            return copy(
                firstBreakOp = (firstBreakOp ?: Update.Assign(MealBreak())).map { it.copy(minimumWorkTime = null) })
    }

    // Empties the second break when nothing else is left in it, and everything when the first break is unset too.
    fun withoutSecondBreakDuration(): MealBreaks {
        // Example: first break (30m, 6h) and second break (15m, none) leave no second minimum work
        // time, so only secondBreakOp becomes Update.Empty. The last branch is reached only when
        // the second minimum work time is set, so secondBreakOp is non-null there and just its
        // duration is cleared.
        val noSecondMinimumWorkTime = secondBreakOp?.value?.minimumWorkTime == null
        if (noSecondMinimumWorkTime &&
            firstBreakOp?.value?.minimumWorkTime == null &&
            firstBreakOp?.value?.duration == null)
            return copy(Update.Empty, Update.Empty, false, false)
        else if (noSecondMinimumWorkTime)
            return copy(
                secondBreakOp = Update.Empty)
        else
            return copy(
                secondBreakOp = secondBreakOp?.map { it.copy(duration = null) })
    }

    // Empties the second break when nothing else is left in it, and everything when the first break is unset too.
    fun withoutSecondBreakMinimumWorkTime(): MealBreaks {
        // Mirrors withoutSecondBreakDuration with the two fields swapped; e.g. second break (none,
        // 8h) with a first break set makes only secondBreakOp Update.Empty.
        val noSecondDuration = secondBreakOp?.value?.duration == null
        if (noSecondDuration &&
            firstBreakOp?.value?.minimumWorkTime == null &&
            firstBreakOp?.value?.duration == null)
            return copy(Update.Empty, Update.Empty, false, false)
        else if (noSecondDuration)
            return copy(
                secondBreakOp = Update.Empty)
        else
            return copy(
                secondBreakOp = secondBreakOp?.map { it.copy(minimumWorkTime = null) })
    }

    override fun describeContents() = 0

    /**
     * True only for an assigned first break without a duration when something else is set: its own
     * minimum work time, either reminder flag or any second break value. For example, a first
     * break of (none, none) with the break reminder on still counts.
     */
    fun isFirstBreakMinimumWorkTimeOnly() = firstBreakOp is Update.Assign &&
            firstBreakOp.value.duration == null &&
            (firstBreakOp.value.minimumWorkTime != null ||
                    isBreakReminderEnabled ||
                    isRestBreakReminderEnabled ||
                    secondBreakOp?.value?.minimumWorkTime != null ||
                    secondBreakOp?.value?.duration != null)

    /**
     * Same test as the previous check with duration and minimum work time swapped.
     */
    fun isFirstBreakDurationOnly() = firstBreakOp is Update.Assign &&
            firstBreakOp.value.minimumWorkTime == null &&
            (firstBreakOp.value.duration != null ||
                    isBreakReminderEnabled ||
                    isRestBreakReminderEnabled ||
                    secondBreakOp?.value?.minimumWorkTime != null ||
                    secondBreakOp?.value?.duration != null)

    /**
     * Unlike the first-break checks, this one looks only at the second break's own values and
     * ignores the reminders and the first break.
     */
    fun isSecondBreakMinimumWorkTimeOnly() = secondBreakOp is Update.Assign &&
            secondBreakOp.value.duration == null &&
            (secondBreakOp.value.minimumWorkTime != null)

    fun isSecondBreakDurationOnly() = secondBreakOp is Update.Assign &&
            secondBreakOp.value.minimumWorkTime == null &&
            (secondBreakOp.value.duration != null)


    /**
     * True only when both breaks are assigned with minimum work times and the second is not later
     * than the first; e.g. 6h then 4h gives true, 4h then 6h gives false, and any missing value
     * gives false.
     */
    fun hasOrderedMinimumWorkTimes(): Boolean {
        if (firstBreakOp !is Update.Assign || secondBreakOp !is Update.Assign)
            return false

        val minWorkTimeA = firstBreakOp.value.minimumWorkTime ?: return false
        val minWorkTimeB = secondBreakOp.value.minimumWorkTime ?: return false

        return minWorkTimeB.compareTo(minWorkTimeA) <= 0
    }

    /**
     * Three-valued: Assign reports whether either value is filled in, Update.Empty gives false,
     * and null or any other Update kind gives null.
     */
    fun isFirstBreakSet(): Boolean? =
        if (firstBreakOp is Update.Assign)
            firstBreakOp.value.minimumWorkTime != null || firstBreakOp.value.duration != null
        else if (firstBreakOp is Update.Empty)
            false
        else
            null

    fun isSecondBreakSet(): Boolean? =
        if (secondBreakOp is Update.Assign)
            secondBreakOp.value.minimumWorkTime != null || secondBreakOp.value.duration != null
        else if (secondBreakOp is Update.Empty)
            false
        else
            null

    /**
     * A reminder can be on only while a first break operation exists; with firstBreakOp null the
     * flag is stored as false whatever is passed.
     */
    fun withBreakReminderEnabled(enabled: Boolean) = copy(isBreakReminderEnabled = firstBreakOp != null && enabled)
    fun withRestBreakReminderEnabled(enabled: Boolean) = copy(isRestBreakReminderEnabled = firstBreakOp != null && enabled)

    /**
     * A missing first break is created as an empty Assign before the value is set, so these
     * setters also work from an unset first break.
     */
    fun withFirstBreakDuration(value: Duration) = copy(
        firstBreakOp = (firstBreakOp ?: Update.Assign(MealBreak())).map { it.copy(duration = value) })
    fun withFirstBreakMinimumWorkTime(minutes: Duration) = copy(
        firstBreakOp = (firstBreakOp ?: Update.Assign(MealBreak())).map { it.copy(minimumWorkTime = minutes) })
    fun resetFirstBreak() = copy(firstBreakOp = Update.Assign(MealBreaks.MealBreak()))

    /**
     * These leave a null secondBreakOp untouched, so a second break has to be started first, for
     * example with resetSecondBreak, before its values can be set.
     */
    fun withSecondBreakDuration(value: Duration) = copy(
        secondBreakOp = secondBreakOp?.map { it.copy(duration = value) })
    fun withSecondBreakMinimumWorkTime(value: Duration) = copy(
        secondBreakOp = secondBreakOp?.map { it.copy(minimumWorkTime = value) })


    data class MealBreak(
        val duration: Duration? = null,
        val minimumWorkTime: Duration? = null): Parcelable, Serializable {

        override fun describeContents() = 0

        // Each nullable field goes out as a 1/0 presence int, followed by the value only when it
        // is present; createFromParcel reads the flag and the value back in that same order.
        override fun writeToParcel(p: Parcel, flags: Int) {
            duration.let {
                p.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(p, flags)
            }
            minimumWorkTime.let {
                p.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(p,flags)
            }
        }

        companion object {
            @JvmField val CREATOR = object: Parcelable.Creator<MealBreak> {
                override fun createFromParcel(parcel: Parcel) = MealBreak(
                    duration = if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel),
                    minimumWorkTime = if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel),
                )
                override fun newArray(size: Int) = arrayOfNulls<MealBreak?>(size)
            }
        }
    }

    /**
     * This order must match MealBreaksCreator.createFromParcel, and the booleans travel as 1/0
     * ints.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeParcelable(firstBreakOp, flags)
        p.writeParcelable(secondBreakOp, flags)
        p.writeInt(if (isBreakReminderEnabled) 1 else 0)
        p.writeInt(if (isRestBreakReminderEnabled) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MealBreaks> = MealBreaksCreator()
    }

    class MealBreaksCreator: Parcelable.Creator<MealBreaks> {
        /**
         * readParcelable needs a class loader to rebuild the stored Update objects; the one from
         * MealBreaks is passed.
         */
        override fun createFromParcel(parcel: Parcel) = MealBreaks(
            firstBreakOp = parcel.readParcelable(MealBreaks::class.java.classLoader),
            secondBreakOp = parcel.readParcelable(MealBreaks::class.java.classLoader),
            isBreakReminderEnabled = parcel.readInt() != 0,
            isRestBreakReminderEnabled = parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<MealBreaks?>(size)
    }
}
