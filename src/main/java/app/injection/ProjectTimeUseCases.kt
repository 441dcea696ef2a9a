package app.injection

import app.activity.ProjectTimesPage
import app.activity.ProjectTime
import app.activity.TimeRangeFilter
import app.bulkaction.BulkActionResult
import io.reactivex.rxjava3.core.Single
import project.api.ProjectTimeByProjectApi

/*
 * The project-time approval use cases (the project summary's project-time page and a worker's
 * project time), each over the time hub's ProjectTimeByProjectApi.
 */

/** Approves the time cards of the given workers' project time; one result per project time. */
class ProjectTimesUseCase(private val api: ProjectTimeByProjectApi) {
    @Suppress("UNCHECKED_CAST")
    fun approveProjectTimes(orgId: Int, projectId: Int, projectTimes: List<ProjectTime>): Single<BulkActionResult> =
        api.listProjectTimes(orgId, projectId, projectTimes) as Single<BulkActionResult>
}

/** The project's time by worker, a page at a time. */
class ReportPageUseCase(private val api: ProjectTimeByProjectApi) {
    /** The first page of the filter. */
    @Suppress("UNCHECKED_CAST")
    fun fetchPage(orgId: Int, filter: TimeRangeFilter.OpenFilter): Single<ProjectTimesPage> =
        ProjectTimeByProjectApi.DefaultImpls.getProjectTimeByProject(api, orgId, filter, 0, 0, 12, null) as Single<ProjectTimesPage>

    /** The page after [page], added to the workers already loaded; the last page is kept as it is. */
    @Suppress("UNCHECKED_CAST")
    fun fetchNextPage(page: ProjectTimesPage): Single<ProjectTimesPage> {
        if (page.pagination.isLastPage) return Single.just(page)
        return (api.getProjectTimeByProject(page.orgId, page.filter, page.pagination.nextPage, page.pagination.pageSize) as Single<ProjectTimesPage>)
            .map { next -> next.copy(data = page.data + next.data) }
    }
}

/** Approves one worker's project time. */
class ProjectTimeUseCase(private val api: ProjectTimeByProjectApi) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(orgId: Int, projectId: Int, projectTime: ProjectTime): Single<BulkActionResult> =
        api.listProjectTimes(orgId, projectId, listOf(projectTime)) as Single<BulkActionResult>
}

/** One worker's time on a project in a range. */
class FilteredTimeCardUseCase(private val api: ProjectTimeByProjectApi) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(orgId: Int, filter: TimeRangeFilter.ClosedFilter): Single<ProjectTime> =
        api.getProjectTime(orgId, filter) as Single<ProjectTime>
}
