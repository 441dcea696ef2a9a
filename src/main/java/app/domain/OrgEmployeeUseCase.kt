/*
 * Passes the id straight to SiteApi.getSite and returns its Single.
 */
package app.domain

import app.network.SiteApi
import io.reactivex.rxjava3.core.Single

class OrgEmployeeUseCase(private val repository: SiteApi) {
  fun fetchEmployees(id: Int): Single<*> {
    return repository.getSite(id)
  }
}
