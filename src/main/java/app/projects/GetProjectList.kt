package app.projects

import app.activity.ProjectDetailsPage
import app.activity.ProjectFilter
import app.injection.FilteredPageLoaderUseCase
import app.model.ProjectInfo
import app.paging.PageState
import io.reactivex.rxjava3.core.Single

/** The organization's projects matching a query, a page at a time, as the project picker lists them. */
class GetProjectList(private val pages: FilteredPageLoaderUseCase) {

    fun searchPages(orgId: Int, query: String): Single<PageState<ProjectInfo>> =
        pages.load(orgId, listOf(ProjectFilter.ByKeywords(query))).map { it.toPageState(query) }

    /** The page after [page], appended to it; the last page is kept as it is. */
    fun loadCurrentPage(page: PageState<ProjectInfo>): Single<PageState<ProjectInfo>> {
        val source = page.source as? ProjectDetailsPage
        if (source == null || page.loadProgress.isLastPage) return Single.just(page)
        return pages.refresh(source).map { it.toPageState(page.query) }
    }

    private fun ProjectDetailsPage.toPageState(query: String) =
        PageState(data.map { ProjectInfo(it.project.id, it.project.name) }.distinctBy { it.id }, pagination, query, this)
}
