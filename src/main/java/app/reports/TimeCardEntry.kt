/*
 * A time-card span with a nullable end timestamp and a timezone name string.
 */
package app.reports

import app.time.Timestamp

class TimeCardEntry(
  val id: Int,
  val start_dt_unix: Timestamp,
  val end_dt_unix: Timestamp?,
  val timezone: String
)
