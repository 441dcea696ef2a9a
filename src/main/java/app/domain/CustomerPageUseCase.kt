/*
 * Loads customer pages one after another, adding each new page's rows to those already loaded.
 */
package app.domain

import app.model.CustomersPage
import app.network.CustomerApi
import io.reactivex.rxjava3.core.Single

class CustomerPageUseCase(private val repository: CustomerApi) {

  /**
   * On the last page the input is returned unchanged. Otherwise rows are merged, keeping the first
   * copy of each id: loaded [1,2,3] plus fetched [3,4] gives [1,2,3,4], carrying the fetched
   * page's pagination.
   */
  fun loadPage(currentPage: CustomersPage): Single<CustomersPage> {
    if (currentPage.pagination.isLastPage) {
      return Single.just(currentPage)
    }
    return repository
      .getCustomers(
        currentPage.orgId,
        currentPage.searchQuery,
        currentPage.pagination.nextPage,
        currentPage.pagination.pageSize
      )
      .map { page ->
        val data = (currentPage.data + page.data).distinctBy { it.id }
        page.copy(data = data)
      }
  }

  fun loadFirstPage(id: Int, searchQuery: String): Single<CustomersPage> {
    return CustomerApi.CustomerApiDefaults.getCustomers(repository, id, searchQuery, 0, 0, 12, null)
  }
}
