package app.injection

import app.activity.ProjectDetailsPage
import app.activity.ProjectFilter
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi

/**
 * Loads the organization's projects a page at a time: the first page for a set of filters, or the
 * page after a loaded one, appended to it.
 */
class FilteredPageLoaderUseCase(private val api: ProjectActivityApi) {

    fun load(orgId: Int, filters: List<ProjectFilter>): Single<ProjectDetailsPage> =
        api.getProjectDetails(orgId, filters, 1, PAGE_SIZE)

    fun refresh(page: ProjectDetailsPage): Single<ProjectDetailsPage> =
        api.getProjectDetails(page.orgId, page.filters, page.pagination.nextPage, PAGE_SIZE)
            .map { next -> next.copy(data = page.data + next.data) }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
