/*
 * Converts workforce pay period records into the app's PayPeriod model, decoding the period type
 * string, the start weekday number and the timestamps; payPeriods applies payPeriod to each record
 * in list order.
 */
package app.mapper

import app.model.PayPeriod
import app.model.PayPeriod2 as PayPeriodType
import app.model.Weekday
import app.workforce.model.PayPeriod as PayPeriodData
import app.time.toTimeZone

class PayPeriodMapper(){

    /**
     * Any type other than the three listed becomes BiWeekly.
     */
    private fun mapPayPeriodType(type: String): PayPeriodType{
        return when(type){
            "weekly" -> PayPeriodType.Weekly
            "semi-monthly" -> PayPeriodType.SemiMonthly
            "monthly" -> PayPeriodType.Monthly
            else -> PayPeriodType.BiWeekly
        }
    }

    /**
     * Returns null when no Weekday has a matching index, so an out-of-range day number leaves
     * startDay unset rather than failing.
     */
    private fun mapStartDay(day: Int): Weekday?{
        return Weekday.values().firstOrNull { it.index == day }
    }

    fun payPeriod(data: PayPeriodData): PayPeriod{
        return PayPeriod(
            id = data.id,
            orgId = data.org_id,
            periodType = mapPayPeriodType(data.pay_period_type),
            startDay = mapStartDay(data.start_day_no),
            // a start time of 1 second marks an unset start date
            startDate = if(data.start_dt_unix.value == 1L) null else data.start_dt_unix.toDate(),
            startDateReference = data.reference_period_start_dt_unix.toDate(),
            timeZone = data.timezone.toTimeZone()
        )
    }

    fun payPeriods(data: List<PayPeriodData>): List<PayPeriod>{
        return data.map {
            payPeriod(it)
        }
    }
}
