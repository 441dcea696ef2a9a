/*
 * Describes one employee's tracked time as per-cost-code lists of timestamped durations in
 * seconds, optionally with time-card entries attached. A separate timestamped summary list carries
 * an approval status string, and a cost code's name may be null.
 */
package app.reports

import app.time.Timestamp

class EmployeeSummary(
  val employee_id: Int,
  val display_name: String,
  val cost_codes: List<EmployeeCostCode>,
  val summary: List<EmployeeSummaryEntry>
) {

  class EmployeeCostCode(
    val name: String?,
    val values: List<CostCodeValue>
  ) {

    class CostCodeValue(
      val dt_unix: Timestamp,
      val duration_secs: Long,
      val time_card_data: List<TimeCardEntry>?
    )

  }

  class EmployeeSummaryEntry(
    val dt_unix: Timestamp,
    val duration_secs: Long,
    val approval_status: String
  )

}
