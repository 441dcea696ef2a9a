/*
 * Loads pages of work site projects. getProjectsForPage passes the current page straight to the
 * filtered loader. loadTimeCards first updates the time card through the API and then uses the
 * work site ids it returns to search for projects.
 */
package app.interactors

import app.cache2.LoadProgress
import app.di.timecard.TimeCardApi
import app.domain.FilteredPageLoader
import app.model.ProjectQuery
import app.model.WorkSiteProjectsPage
import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Single

class TimeCardWorkSiteLoader(
    private val timeCardRepository: TimeCardApi,
    private val getWorkSiteProjects: FilteredPageLoader,
) {

    fun getProjectsForPage(currentPage: WorkSiteProjectsPage): Single<WorkSiteProjectsPage> {
        val nextPage = getWorkSiteProjects.loadPage(currentPage)
        return nextPage
    }

    fun loadTimeCards(pageSize: Int, timeCard: TimeCard): Single<WorkSiteProjectsPage> {
        val timeCard = timeCardRepository.updateTimeCard(pageSize, timeCard)
        // If there are no ids, the search is skipped and an empty page is returned. That page
        // reuses pageSize as its orgId and carries a fixed LoadProgress.
        return timeCard.flatMap { ids ->
            if(ids.isEmpty()) {
                Single.just(WorkSiteProjectsPage(
                    data = emptyList(),
                    filters = emptyList(),
                    orgId = pageSize,
                    pagination = LoadProgress(1, 1, 1, 0)
                ))
            } else run {
                // Two filters are combined: the project's work site must be one of the returned
                // ids, and the project must not be archived.
                val filtered = getWorkSiteProjects.searchFiltered(pageSize, listOf(ProjectQuery.ByWorkSitesIn(ids.toList()), ProjectQuery.ByArchivedProjectStatus(false)))
                filtered
            }
        }
    }
}
