/*
 * A flat record pairing a project and its customer name with one work site.
 */
package app.reports

class OrgProjectWorkSite(
  val org_project_id: Int,
  val org_project_name: String,
  val org_customer_name: String,
  val work_site_id: Int,
  val work_site_name: String
)
