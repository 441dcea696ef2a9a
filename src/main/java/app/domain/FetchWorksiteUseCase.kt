/*
 * Delegates to getWorkSiteStatus with the given organization id and id.
 */
package app.domain

import app.network.WorkSiteApi

class FetchWorksiteUseCase(private val repository: WorkSiteApi) {
    fun fetchWorksite(orgId: Int, id: Int) = repository.getWorkSiteStatus(orgId, id)
}
