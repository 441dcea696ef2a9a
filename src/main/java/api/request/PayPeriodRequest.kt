/*
 * Builds a pay-period request from a PayPeriod, turning its type into a text label.
 */
package api.request

import app.model.PayPeriod
import app.model.PayPeriod2
import app.time.DateConverter
import app.time.Timestamp

class PayPeriodRequest(
    val pay_period_type: String,
    val start_day_no: Int?,
    val reference_period_start_dt_unix: Timestamp?,
    val timezone: String,
) {
    /**
     * The start day index and the start date stay null when absent; the time zone is always sent.
     */
    constructor(payPeriod: PayPeriod) : this(
        when (payPeriod.periodType) {
            PayPeriod2.Weekly -> "weekly"
            PayPeriod2.BiWeekly -> "bi-weekly"
            PayPeriod2.Monthly -> "monthly"
            PayPeriod2.SemiMonthly -> "semi-monthly"
        },
        payPeriod.startDay?.index,
        payPeriod.startDate?.let { DateConverter.toTimestamp(it) },
        payPeriod.timeZone.id,
    )
}
