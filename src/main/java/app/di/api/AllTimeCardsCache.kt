/*
 * Time card page cache registered under the name AllTimeCardsCache, using the shared employee
 * cache.
 */
package app.di.api

import app.auth.storage.EmployeeCache
import app.di.timecard.TimeCardPageCache

class AllTimeCardsCache(employeeCache: EmployeeCache) : TimeCardPageCache("AllTimeCardsCache", employeeCache)
