/*
 * Describes an organisation's pay period: its type, start weekday, timezone, and the timestamps
 * for start, end and reference start.
 */
package app.workforce.model

import app.time.Timestamp

class PayPeriod(
    val id: Int,
    val org_id: Int,
    val pay_period_type: String,
    val start_day_no: Int,
    val start_day_name: String,
    val timezone: String,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp,
    val reference_period_start_dt_unix: Timestamp
)
