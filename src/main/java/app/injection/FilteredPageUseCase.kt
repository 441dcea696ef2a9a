package app.injection

import app.activity.ProjectActivityPage
import app.activity.ReportFilter
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi

/**
 * Loads the project activity feed a page at a time: the first page for a set of filters, or the
 * page after a loaded one, appended to it.
 */
class FilteredPageUseCase(private val api: ProjectActivityApi) {

    /** The filters are the state's parcelable list; only its report filters are sent. */
    fun load(orgId: Int, filters: List<*>): Single<ProjectActivityPage> =
        api.getProjectActivity(orgId, filters.filterIsInstance<ReportFilter>(), 1, PAGE_SIZE)

    fun refresh(page: ProjectActivityPage): Single<ProjectActivityPage> =
        api.getProjectActivity(page.orgId, page.filters, page.pagination.nextPage, PAGE_SIZE)
            .map { next -> next.copy(data = page.data + next.data) }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
