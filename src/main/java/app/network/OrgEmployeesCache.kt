/*
 * Holds the latest page of organization employees as the cache value, which expires five minutes
 * after publishPage stores it.
 */
package app.network

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2.Companion.minute
import app.model.EmployeesInfoPage

class OrgEmployeesCache : ExpiringCache<EmployeesInfoPage>(
    name = "OrgEmployeesCache",
    expiryDuration = 5.minute
) {

    fun publishPage(page: EmployeesInfoPage) {
        setState(CacheEntry.WithValue(page))
    }
}
