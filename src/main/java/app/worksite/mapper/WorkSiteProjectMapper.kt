/*
 * Combines work sites, projects and customers into work-site-project models, either singly or as a
 * page built from an assignments response. Paged conversion first removes assignments whose
 * projects match an exclude-project-ids filter. It then converts each remaining assignment and
 * silently drops any that throw, with no logging.
 */
package app.worksite.mapper

import app.api.response.PaginatedNItemsResponse
import app.model.Customer
import app.model.WorkSiteProject
import app.model.WorkSiteProjectsPage
import app.workforce.model.ExcludedProject
import app.workforce.model.WorkSite
import app.workforce.model.WorkSiteAssignment
import app.model.ProjectQuery
import tellenix.service.excludeProjects
import tellenix.service.findExcludeProjectIdsFilter

class WorkSiteProjectMapper(
    private val workSiteMapper: WorkSiteMapper,
    private val projectInfoMapper: ProjectMapper,
    private val costCodeMapper: CostCodeMapper
) {

    /**
     * Returns null when either input is null; otherwise a failure in either mapper propagates to
     * the caller.
     */
    fun toWorkSiteProject(workSite: WorkSite?, project: ExcludedProject?): WorkSiteProject? =
        if (workSite == null || project == null) {
            null
        } else {
            WorkSiteProject(
                workSite = workSiteMapper.toWorkSite(workSite),
                projectInfo = projectInfoMapper.mapProject(project)
            )
        }

    /**
     * The customer's org id comes from the work site, not from the customer record.
     */
    fun toWorkSiteProjectDetail(data: WorkSiteAssignment): WorkSiteProject =
        WorkSiteProject(
            workSite = workSiteMapper.toWorkSite(data.work_site),
            projectInfo = projectInfoMapper.mapProject(data.org_project),
            customer = Customer(data.org_customer.id, data.work_site.org_id, data.org_customer.name)
        )

    fun toPagedWorkSiteProjects(orgId: Int, filters: List<ProjectQuery>, response: PaginatedNItemsResponse<WorkSiteAssignment>): WorkSiteProjectsPage {
        val workSiteProjs = response.data
        val archiveFilter = filters.findExcludeProjectIdsFilter()
        // With no exclude filter every assignment is kept, and the filters are passed to the page
        // unchanged even after one has been applied.
        val allowedWorkSiteProjs = when (archiveFilter) {
            null -> workSiteProjs
            else -> workSiteProjs.excludeProjects(archiveFilter.projectIds)
        }
        val assignments = allowedWorkSiteProjs.mapNotNull {
            try {
                toWorkSiteProjectDetail(it)
            } catch (t: Throwable) {
                null
            }
        }
        val p = response.meta.toPagination()
        return WorkSiteProjectsPage(assignments, filters, orgId, p)
    }
}
