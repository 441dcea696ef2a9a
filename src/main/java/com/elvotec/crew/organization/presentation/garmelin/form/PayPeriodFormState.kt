/*
 * Holds the pay-period form's UI state: the org, its time zone, the mode from ItemAction, unsaved
 * edits, and the save and time-zone requests. Each getter prefers a pending change, then falls
 * back to the saved Editing value. In RuleGroupState only pending changes count, and the year
 * falls back to the current year. Args carries the org, a fallback zone and an optional saved
 * period through a Parcel, and the secondary constructor builds the state from it.
 */
package com.elvotec.crew.organization.presentation.garmelin.form

import android.os.Parcel
import android.os.Parcelable
import app.cache2.convertTimeZone
import kotlinx.parcelize.Parcelize
import app.model.PayPeriod
import app.model.PayPeriod2
import app.model.SemiMonthlyDate
import app.model.Weekday
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.viewmodel2.UiState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal data class PayPeriodFormState(
    val orgId: Int,
    val timeZone: TimeZone,
    val pendingChanges: PendingChanges? = null,
    val mode: ItemAction = ItemAction.RuleGroupState,
    val saveRequest: StatefulModel<Any>,
    val timeZonesRequest: StatefulModel<Any> = EmptyItemModel,
) : UiState {

    /**
     * A pending edit wins over the saved value, so a pending field that is null falls back to the
     * saved one rather than to empty.
     */
    val startDay: Weekday? get() = when(mode) {
        is ItemAction.Editing -> pendingChanges?.startDay ?: mode.startDay
        is ItemAction.RuleGroupState -> pendingChanges?.startDay
    }

    val startDate: Date? get() = when(mode) {
        is ItemAction.Editing -> pendingChanges?.startDate ?: mode.startDate
        is ItemAction.RuleGroupState -> pendingChanges?.startDate
    }

    /**
     * This is never null: in RuleGroupState it falls back to the current year in the device's
     * default zone.
     */
    val firstYear: Int get() = when(mode) {
        is ItemAction.Editing -> pendingChanges?.firstYear ?: mode.firstYear
        is ItemAction.RuleGroupState -> pendingChanges?.firstYear ?: Calendar.getInstance().get(Calendar.YEAR)
    }

    val firstMonth: SemiMonthlyDate? get() = when(mode) {
        is ItemAction.Editing -> pendingChanges?.firstMonth ?: mode.firstMonth
        is ItemAction.RuleGroupState -> pendingChanges?.firstMonth
    }

    // Latest selectable date: a Saturday twenty years ahead, at midnight in the form's time zone.
    val maxDate: Date get() = Calendar.getInstance(timeZone).run {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)

        // The year moves before the weekday is set, so the Saturday picked is in the week of the
        // date twenty years ahead and may fall before or after it.
        add(Calendar.YEAR, 20)

        set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        time
    }

    /**
     * Built in the device zone, then shifted so midnight falls in the form's zone. Month and day
     * come from firstMonth (pending or saved); otherwise today's month and day in firstYear are kept.
     */
    val defaultStartDate: Date get() = Calendar.getInstance().run {
        set(Calendar.YEAR, firstYear)

        this@PayPeriodFormState.firstMonth?.let {
            set(Calendar.MONTH, it.month)
            set(Calendar.DAY_OF_MONTH, it.day)
        }

        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)

        time.convertTimeZone(TimeZone.getDefault(), this@PayPeriodFormState.timeZone)
    }

    val periodType: PayPeriod2? get() = when(mode) {
        is ItemAction.Editing -> pendingChanges?.periodType ?: mode.periodType
        is ItemAction.RuleGroupState -> pendingChanges?.periodType
    }

    /**
     * Only a SuccessResult supplies the list, through an unchecked cast. Any other request state
     * offers just the form's current zone.
     */
    @Suppress("UNCHECKED_CAST")
    val timeZones: List<TimeZone> get() = when(timeZonesRequest) {
        is SuccessResult<*> -> timeZonesRequest.value as List<TimeZone>
        else -> listOf(timeZone)
    }

    val itemId: Int get() = when(mode) {
        // RuleGroupState carries no id, so 0 is returned.
        ItemAction.RuleGroupState -> 0
        is ItemAction.Editing -> mode.id
    }

    /**
     * The saved period's own zone takes precedence over the passed zone. A new state starts with
     * no pending changes and an empty save request.
     */
    constructor(args: Args) : this(
        orgId = args.orgId,
        saveRequest = EmptyItemModel,
        timeZone = args.payPeriod?.timeZone ?: args.timeZone,
        mode = ItemAction.fromPayPeriod(args.payPeriod),
    )

    class Args(
        val orgId: Int,
        val timeZone: TimeZone,
        val payPeriod: PayPeriod?,
    ) : Parcelable {
        // Order must match createFromParcel: orgId, the zone as Serializable, then a 0/1 flag
        // saying whether the period follows.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(orgId)
            parcel.writeSerializable(timeZone)

            if(payPeriod == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                payPeriod.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel): Args {
                    val orgId = parcel.readInt()
                    val timeZone = parcel.readSerializable() as TimeZone

                    // Reading the flag decides whether a PayPeriod follows, keeping later fields
                    // aligned.
                    val payPeriod = if(parcel.readInt() == 0) {
                        null
                    }
                    else {
                        PayPeriod.CREATOR.createFromParcel(parcel)
                    }

                    return Args(
                        orgId = orgId,
                        timeZone = timeZone,
                        payPeriod = payPeriod,
                    )
                }

                override fun newArray(size: Int): Array<Args?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Every field defaults to null, meaning not edited, so the state's getters fall back to the
     * mode's saved values.
     */
    @Parcelize
    data class PendingChanges(
        val periodType: PayPeriod2? = null,
        val startDay: Weekday? = null,
        val startDate: Date? = null,
        val firstMonth: SemiMonthlyDate? = null,
        val firstYear: Int? = null,
    ) : Parcelable
}
