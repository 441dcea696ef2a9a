/*
 * Links one work site to one project and one customer unit.
 */
package app.workforce.model

class WorkSiteAssignment(
    val work_site: WorkSite,
    val org_project: ExcludedProject,
    val org_customer: OrgUnit,
)
