/*
 * Reads and changes an organization's projects through OrgProjectApi and maps the responses for
 * ProjectActivityApi. The listing calls turn filters, offset and limit into query parameters with
 * shared builders. They pass the same filters to the mapper together with orgId and the response.
 * Create and update wrap the request in a body type and map the saved project with its sites.
 * getProjectDetail reuses the project list endpoint, filtered by id, rather than a dedicated
 * endpoint.
 */
package app.factories.tasks

import app.activity.Project
import app.activity.ProjectActivityPage
import app.activity.ProjectDetail
import app.activity.ProjectDetailsPage
import app.activity.ProjectRequest
import app.mapping3.ProjectActivityMapper
import app.mapping3.ProjectMapper
import app.report2.WorkSiteRequest
import app.report2.WorkSiteUpdateRequest
import com.elvotec.core.domain.model.DataUnavailableError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi
import requests.buildActivityQuery
import requests.OrgProjectApi
import requests.projectActionParams
import requests.projectByIdParams
import requests.projectListParams
import app.activity.ProjectFilter
import app.activity.ReportFilter

internal class ProjectRepository(
    private val api: OrgProjectApi,
    private val projectMapper: ProjectMapper,
    private val activityMapper: ProjectActivityMapper
) : ProjectActivityApi {
    override fun getProjectActivity(
        orgId: Int,
        filters: List<ReportFilter>,
        offset: Int,
        limit: Int
    ): Single<ProjectActivityPage> {
        // The filters feed both the query and the mapper, so the page is mapped against the
        // filters that produced it.
        return api.getProjectActivity(
            orgId = orgId,
            queries = buildActivityQuery(filters, offset, limit)
        ).map { activityMapper.map(orgId, filters, it) }
    }

    /**
     * Create and update both map through mapProjectWithSites, so callers receive the same Project
     * shape from either.
     */
    override fun createProject(action: ProjectRequest.CreateRequest): Single<Project> {
        return api.createProject(
            orgId = action.orgId,
            body = WorkSiteRequest(action)
        ).map { projectMapper.mapProjectWithSites(it) }
    }

    override fun updateProject(action: ProjectRequest.UpdateRequest): Single<Project> {
        return api.updateProject(
            orgId = action.orgId,
            projectId = action.projectId,
            body = WorkSiteUpdateRequest(action)
        ).map { projectMapper.mapProjectWithSites(it) }
    }

    /**
     * Deletion emits no value; any extra query parameters are derived from the assignment by
     * projectActionParams.
     */
    override fun deleteProject(action: ProjectRequest.Assignment): Completable {
        return api.deleteProject(
            orgId = action.orgId,
            projectId = action.projectId,
            queries = projectActionParams(action)
        )
    }

    override fun getProjectDetails(
        orgId: Int,
        filters: List<ProjectFilter>,
        offset: Int,
        limit: Int
    ): Single<ProjectDetailsPage> {
        return api.getOrgProjects(
            orgId = orgId,
            queries = projectListParams(filters, offset, limit)
        ).map { projectMapper.mapProjectPage(orgId, filters, it) }
    }

    override fun getProjectDetail(orgId: Int, projectId: Int): Single<ProjectDetail> {
        return api.getOrgProjects(
            orgId = orgId,
            queries = projectByIdParams(projectId)
        ).map {
            // Only the first matching record is used; an empty data list throws inside map, so the
            // Single fails with DataUnavailableError instead of emitting a value.
            val report = it.data.firstOrNull()
            ((report ?: throw DataUnavailableError)
                .let(projectMapper::mapProjectDetail))
        }
    }

}
