/*
 * Loads cost code pages. It fetches a first page of 100, or appends the next page to what is
 * already loaded.
 */
package app.domain

import app.model.CostCodeFilter
import app.model.CostCodesPage
import app.model.WorkSiteProject
import app.network.CostCodeApi
import io.reactivex.rxjava3.core.Single

class WorksiteListUseCase(private val repository: CostCodeApi) {
    companion object

    fun loadNextPage(currentPage: CostCodesPage): Single<CostCodesPage> {
        // A last page is returned as is, with no network call.
        if(currentPage.pagination.isLastPage) return Single.just(currentPage)

        return repository.getCostCodes(currentPage.orgId, currentPage.filters, currentPage.pagination.nextPage, currentPage.pagination.pageSize)
            .map { newPage ->
                val data = (currentPage.data + newPage.data).distinctBy { it.id }
                newPage.copy(data = data)
            }
    }

    fun listProjects(orgId: Int, filters: Set<CostCodeFilter>) =
        repository.getCostCodes(orgId, filters, 1, 100)

    fun loadWorkSite(workSiteProject: WorkSiteProject) =
        repository.getCostCodeCount(workSiteProject.workSite.orgId, workSiteProject.projectInfo.id)
}
