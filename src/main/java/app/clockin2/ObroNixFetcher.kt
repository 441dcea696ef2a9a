/*
 * Passes the organization id, employee id and cost allocations to the repository query and returns
 * its result cast to a Single of ObroNix lists.
 */
package app.clockin2

import app.di.timecard.TimeCardQuery
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Single

class ObroNixFetcher(private val repository: TimeCardQuery) {
    fun fetch(
        orgId: Int,
        employeeId: Int,
        costAllocations: List<ObroNix>,
    ): Single<List<ObroNix>> {
        @Suppress("UNCHECKED_CAST")
        return repository.query(orgId, employeeId, costAllocations) as Single<List<ObroNix>>
    }
}
