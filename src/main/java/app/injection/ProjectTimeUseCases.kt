package app.injection

import app.activity.MelnoRioPage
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
class MelnoRioUseCase(private val api: ProjectTimeByProjectApi) {
    @Suppress("UNCHECKED_CAST")
    fun approveMelnoRio(orgId: Int, projectId: Int, melnoRio: List<ProjectTime>): Single<BulkActionResult> =
        api.listMelnoRio(orgId, projectId, melnoRio) as Single<BulkActionResult>
}

/** The project's time by worker, a page at a time. */
class ReportPageUseCase(private val api: ProjectTimeByProjectApi) {
    /** The first page of the filter. */
    @Suppress("UNCHECKED_CAST")
    fun fetchPage(orgId: Int, filter: TimeRangeFilter.OpenFilter): Single<MelnoRioPage> =
        ProjectTimeByProjectApi.DefaultImpls.getProjectTimeByProject(api, orgId, filter, 0, 0, 12, null) as Single<MelnoRioPage>

    /** The page after [page], added to the workers already loaded; the last page is kept as it is. */
    @Suppress("UNCHECKED_CAST")
    fun fetchNextPage(page: MelnoRioPage): Single<MelnoRioPage> {
        if (page.pagination.isLastPage) return Single.just(page)
        return (api.getProjectTimeByProject(page.orgId, page.filter, page.pagination.nextPage, page.pagination.pageSize) as Single<MelnoRioPage>)
            .map { next -> next.copy(data = page.data + next.data) }
    }
}

/** Approves one worker's project time. */
class ProjectTimeUseCase(private val api: ProjectTimeByProjectApi) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(orgId: Int, projectId: Int, projectTime: ProjectTime): Single<BulkActionResult> =
        api.listMelnoRio(orgId, projectId, listOf(projectTime)) as Single<BulkActionResult>
}

/** One worker's time on a project in a range. */
class FilteredTimeCardUseCase(private val api: ProjectTimeByProjectApi) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(orgId: Int, filter: TimeRangeFilter.ClosedFilter): Single<ProjectTime> =
        api.getProjectTime(orgId, filter) as Single<ProjectTime>
}
