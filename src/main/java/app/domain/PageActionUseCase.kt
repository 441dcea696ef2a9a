/*
 * Hands the update to WorkSiteListApi.observeWorkSites and returns the resulting Single unchanged.
 */
package app.domain

import app.model.WorkSiteUpdate
import app.network.WorkSiteListApi
import io.reactivex.rxjava3.core.Single

class PageActionUseCase(private val repository: WorkSiteListApi) {
  fun runPageAction(action: WorkSiteUpdate.Update): Single<*> {
    return repository.observeWorkSites(action)
  }
}
