/*
 * Models the requests that create, delete or update a rule group in an organisation as one sealed
 * hierarchy, so callers can branch on the variant. Create carries a full set of settings, Delete
 * only identifies the group, and Update carries ids plus optional changes. Update alone is
 * Parcelable. Its secondary constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR sends parcel reads to that constructor. Adding, removing or reordering a field
 * means changing both sides together, or every later value is read from the wrong slot.
 */
package rulegroups

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.cache2.Update

sealed class RuleGroupRequest {

    /**
     * Time tracking, time editing and GPS tracking flags are required here, while the other
     * settings are nullable. Meal breaks travel as one MealBreaks value rather than the four
     * separate break fields Update uses.
     */
    data class Create(
        val orgId: Int,
        val name: String,
        val employeeIds: Set<@JvmSuppressWildcards Int>,
        val isTimeTrackingEnabled: Boolean,
        val isTimeEditingEnabled: Boolean,
        val isGPSTrackingEnabled: Boolean,
        val isClockInRestricted: Boolean?,
        val isClockInPhotoRequired: Boolean?,
        val isAutoClockInEnabled: Boolean?,
        val isAutoTrimClockOutEnabled: Boolean?,
        val clockInFrom: Duration2?,
        val clockOutBy: Duration2?,
        val totalDailyLimit: Duration2?,
        val mealBreaks: MealBreaks?,
        val isSendMealBreakReminders: Boolean?,
        val isSendRestBreakReminders: Boolean?,
        val isTimeCardSignOffEnabled: Boolean?,
        val isTimeCardSummarySignOffEnabled: Boolean?,
    ) : RuleGroupRequest()

    data class Delete(
        val orgId: Int,
        val ruleGroupId: Int,
    ) : RuleGroupRequest()

    /**
     * Only orgId, ruleGroupId and employeeIds are required, and every other field defaults to
     * null. Inside this class the bare name Update means this class itself, not the imported one,
     * which is why the duration fields and the class-loader lookups spell out app.cache2.Update.
     */
    data class Update(
        val orgId: Int,
        val ruleGroupId: Int,
        val employeeIds: Set<@JvmSuppressWildcards Int>,
        val name: String? = null,
        val isTimeTrackingEnabled: Boolean? = null,
        val isTimeEditingEnabled: Boolean? = null,
        val isGPSTrackingEnabled: Boolean? = null,
        val isClockInRestricted: Boolean? = null,
        val isAutoClockInEnabled: Boolean? = null,
        val isAutoTrimClockOutEnabled: Boolean? = null,
        val clockInFrom: app.cache2.Update<Duration2>? = null,
        val clockOutBy: app.cache2.Update<Duration2>? = null,
        val totalDailyLimit: app.cache2.Update<Duration2>? = null,
        val firstBreakDuration: app.cache2.Update<Duration2>? = null,
        val firstBreakMinimumWorkTime: app.cache2.Update<Duration2>? = null,
        val secondBreakDuration: app.cache2.Update<Duration2>? = null,
        val secondBreakMinimumWorkTime: app.cache2.Update<Duration2>? = null,
        val isSendMealBreakReminders: Boolean? = null,
        val isSendRestBreakReminders: Boolean? = null,
        val isClockInPhotoRequired: Boolean? = null,
        val isTimeCardSignOffEnabled: Boolean? = null,
        val isTimeCardSummarySignOffEnabled: Boolean? = null,
    ) : RuleGroupRequest(), Parcelable {

        // Rebuilds an Update from a parcel produced by writeToParcel, consuming values in
        // constructor-parameter order. Each nullable Boolean uses one int as a presence flag and,
        // only when that flag is nonzero, a second int for its value.
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            LinkedHashSet<Int>().apply {
                // The count comes first, so for employeeIds {7, 9} the parcel holds 2, 7, 9 and
                // the loop reads two ints. LinkedHashSet keeps them in the order they were
                // written.
                val size = parcel.readInt()
                repeat(size) { add(parcel.readInt()) }
            },
            parcel.readString(),
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            parcel.readParcelable(app.cache2.Update::class.java.classLoader),
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
            if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        )

        // Nullable Booleans are written as a flag plus an optional value: null writes only 0, true
        // writes 1 then 1, and false writes 1 then 0. Writing no second int for null is what keeps
        // the constructor's conditional read aligned with the next field.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(orgId)
            parcel.writeInt(ruleGroupId)
            parcel.writeInt(employeeIds.size)
            employeeIds.forEach { parcel.writeInt(it) }
            // writeString accepts null, so a missing name needs no separate presence flag.
            parcel.writeString(name)
            parcel.writeInt(if (isTimeTrackingEnabled == null) 0 else 1)
            if (isTimeTrackingEnabled != null) parcel.writeInt(if (isTimeTrackingEnabled) 1 else 0)
            parcel.writeInt(if (isTimeEditingEnabled == null) 0 else 1)
            if (isTimeEditingEnabled != null) parcel.writeInt(if (isTimeEditingEnabled) 1 else 0)
            parcel.writeInt(if (isGPSTrackingEnabled == null) 0 else 1)
            if (isGPSTrackingEnabled != null) parcel.writeInt(if (isGPSTrackingEnabled) 1 else 0)
            parcel.writeInt(if (isClockInRestricted == null) 0 else 1)
            if (isClockInRestricted != null) parcel.writeInt(if (isClockInRestricted) 1 else 0)
            parcel.writeInt(if (isAutoClockInEnabled == null) 0 else 1)
            if (isAutoClockInEnabled != null) parcel.writeInt(if (isAutoClockInEnabled) 1 else 0)
            parcel.writeInt(if (isAutoTrimClockOutEnabled == null) 0 else 1)
            if (isAutoTrimClockOutEnabled != null) parcel.writeInt(if (isAutoTrimClockOutEnabled) 1 else 0)
            // writeParcelable records a null marker for a null field, and readParcelable turns it
            // back into null. Absent duration changes therefore need no flag of their own.
            parcel.writeParcelable(clockInFrom, flags)
            parcel.writeParcelable(clockOutBy, flags)
            parcel.writeParcelable(totalDailyLimit, flags)
            parcel.writeParcelable(firstBreakDuration, flags)
            parcel.writeParcelable(firstBreakMinimumWorkTime, flags)
            parcel.writeParcelable(secondBreakDuration, flags)
            parcel.writeParcelable(secondBreakMinimumWorkTime, flags)
            // These five Booleans follow the seven parcelables here because they come after them
            // in the constructor. The constructor reads them back in that same position.
            parcel.writeInt(if (isSendMealBreakReminders == null) 0 else 1)
            if (isSendMealBreakReminders != null) parcel.writeInt(if (isSendMealBreakReminders) 1 else 0)
            parcel.writeInt(if (isSendRestBreakReminders == null) 0 else 1)
            if (isSendRestBreakReminders != null) parcel.writeInt(if (isSendRestBreakReminders) 1 else 0)
            parcel.writeInt(if (isClockInPhotoRequired == null) 0 else 1)
            if (isClockInPhotoRequired != null) parcel.writeInt(if (isClockInPhotoRequired) 1 else 0)
            parcel.writeInt(if (isTimeCardSignOffEnabled == null) 0 else 1)
            if (isTimeCardSignOffEnabled != null) parcel.writeInt(if (isTimeCardSignOffEnabled) 1 else 0)
            parcel.writeInt(if (isTimeCardSummarySignOffEnabled == null) 0 else 1)
            if (isTimeCardSummarySignOffEnabled != null) {
                parcel.writeInt(
                    if (isTimeCardSummarySignOffEnabled) 1 else 0,
                )
            }
        }

        // Zero signals that the parcel contents hold no file descriptors.
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Update> {
                override fun createFromParcel(parcel: Parcel): Update = Update(parcel)

                // Returns an array of the requested size whose slots all start as null.
                override fun newArray(size: Int): Array<Update?> = arrayOfNulls(size)
            }
        }
    }
}
