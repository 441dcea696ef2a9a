/*
 * Project implementation that refers to work sites only by id. worker_ids may be null, while
 * manager_ids and cost_code_ids are non-null lists.
 */
package app.reports

import app.workforce.model.OrgUnit

class ProjectBasic(
  override val id: Int,
  override val org_id: Int,
  override val name: String,
  override val customer: OrgUnit,
  override val cost_code_ids: List<Int>,
  override val worker_ids: List<Int>?,
  override val manager_ids: List<Int>,
  override val is_archived: Boolean,
  val work_site_ids: List<Int>
) : Project
