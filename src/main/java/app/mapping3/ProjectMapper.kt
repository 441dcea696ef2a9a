package app.mapping3

import app.activity.Project
import app.activity.ProjectDetail
import app.activity.ProjectDetailsPage
import app.cache2.Duration2
import app.reports.Project as BaseProject
import app.reports.ProjectBasic
import app.reports.ProjectDetail as ProjectDetailResponse
import app.pagination2.TimeCardsPage
import app.workforce.model.WorkSite
import app.worksite.mapper.OrgMapper
import app.worksite.mapper.WorkSiteMapper
import timber.log.Timber

internal class ProjectMapper(
    private val customerMapper: OrgMapper,
    private val workSiteMapper: WorkSiteMapper
) {

    private fun mapProject(data: BaseProject, workSiteIds: Set<Int>): Project {
        return Project(
            data.id,
            data.org_id,
            data.name,
            customerMapper.mapOrg(data.customer),
            workSiteIds,
            data.cost_code_ids.toSet(),
            emptySet(),
            data.manager_ids.toSet(),
            data.is_archived
        )
    }

    /**
     * Map json response to [Project] data class.
     *
     * Note that here work sites are only an array of work site ids, unlike [mapProjectDetail] which
     * gets expanded work site data.
     */
    fun mapProjectWithSites(data: ProjectBasic): Project {
        val workSiteIds = data.work_site_ids.toSet()
        return mapProject(data, workSiteIds)
    }

    /**
     * Convert json response to [ProjectDetail] data class.
     */
    fun mapProjectDetail(data: ProjectDetailResponse): ProjectDetail {

        // Ids go into a set, so a duplicated site appears once here but every time in workSites.
        val workSiteIds = mutableSetOf<Int>()
        val workSites = mutableListOf<app.model.WorkSite>()

        data.work_sites.forEach { workSite ->
            workSiteIds.add(workSite.id)
            workSites.add(workSiteMapper.toWorkSite(workSite))
        }

        return ProjectDetail(
            mapProject(data, workSiteIds),
            workSites,
            data.total_pay_allocated,
            Duration2.fromSeconds(data.total_time_allocated_secs),
            data.latest_activity_dt_unix.toDate()
        )
    }

    fun mapProjectPage(orgId: Int, filter: List<app.activity.ProjectFilter>, response: TimeCardsPage): ProjectDetailsPage {
        // Items that fail to map are dropped, so data can be shorter than the page size.
        // Pagination still comes from meta unchanged.
        val data = response.data.mapNotNull { card ->
            mapOrNull(card)
        }
        val pagination = response.meta.toPagination()
        return ProjectDetailsPage(data, orgId, filter, pagination)
    }

    fun mapOrNull(data: ProjectDetailResponse): ProjectDetail? {
        // Any Throwable from this mapper or its nested mappers makes the item null instead of
        // propagating.
        return try {
            mapProjectDetail(data)
        } catch (t: Throwable) {
            Timber.e(t, "Data error")
            null
        }
    }
}
