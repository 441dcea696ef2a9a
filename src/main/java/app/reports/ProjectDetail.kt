/*
 * Project implementation that holds full WorkSite objects instead of ids, plus allocation totals.
 * Allocated pay may be null, allocated time is a non-null count of seconds, and the latest
 * activity is a Timestamp.
 */
package app.reports

import app.time.Timestamp
import app.workforce.model.OrgUnit
import app.workforce.model.WorkSite

class ProjectDetail(
  override val id: Int,
  override val org_id: Int,
  override val name: String,
  override val customer: OrgUnit,
  override val cost_code_ids: List<Int>,
  override val worker_ids: List<Int>?,
  override val manager_ids: List<Int>,
  override val is_archived: Boolean,
  val work_sites: List<WorkSite>,
  val total_pay_allocated: Float?,
  val total_time_allocated_secs: Long,
  val latest_activity_dt_unix: Timestamp
) : Project
