package app.reports

import app.workforce.model.OrgUnit

/**
 * The fields every project response carries, in its light and full forms.
 */
interface Project {
  val id: Int
  val org_id: Int
  val name: String
  val customer: OrgUnit
  val cost_code_ids: List<Int>
  val worker_ids: List<Int>?
  val manager_ids: List<Int>
  val is_archived: Boolean
}
