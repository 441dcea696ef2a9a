/*
 * Turns an optional saved pay period into the form's mode. A null period gives the RuleGroupState
 * object. Otherwise it gives an Editing snapshot holding the period's id, type, start weekday,
 * start date, and first month and year. Both cases are parcelable, so the mode can be kept in
 * saved state.
 */
package com.elvotec.crew.organization.presentation.garmelin.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.PayPeriod
import app.model.PayPeriod2
import app.model.SemiMonthlyDate
import app.model.Weekday
import java.util.Calendar
import java.util.Date

internal sealed class ItemAction : Parcelable {
    @Parcelize
    object RuleGroupState : ItemAction()

    @Parcelize
    data class Editing(
        val id: Int,
        val periodType: PayPeriod2?,
        val startDay: Weekday?,
        val startDate: Date?,
        val firstMonth: SemiMonthlyDate,
        val firstYear: Int,
    ) : ItemAction(), Parcelable

    companion object {
        // Without a start date, the reference date seeds the first month and year.
        fun fromPayPeriod(payPeriod: PayPeriod?): ItemAction = if(payPeriod == null) {
            RuleGroupState
        }
        else {
            val effectiveDate = payPeriod.startDate ?: payPeriod.startDateReference

            // The calendar uses the period's own time zone, so day, month and year are read as
            // that zone sees the date. With no date at all, the calendar keeps the current
            // instant.
            val calendar = Calendar.getInstance(payPeriod.timeZone).apply {
                effectiveDate?.let { time = it }
            }

            // hasDay is true only for SemiMonthly periods, although the day is read from the
            // calendar in every case.
            Editing(
                id = payPeriod.id,
                periodType = payPeriod.periodType,
                startDay = payPeriod.startDay,
                startDate = effectiveDate,
                firstMonth = SemiMonthlyDate(
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    month = calendar.get(Calendar.MONTH),
                    hasDay = payPeriod.periodType == PayPeriod2.SemiMonthly,
                ),
                firstYear = calendar.get(Calendar.YEAR),
            )
        }
    }
}
