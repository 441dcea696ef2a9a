/*
 * Time card page cache named after this class, tied to the employee cache, with a thirty-second
 * lifetime.
 */
package app.pagecache

import app.auth.storage.EmployeeCache
import app.cache2.Duration2
import app.di.timecard.TimeCardPageCache

class WorkingTimeCardsCache(
    employeeCache: EmployeeCache
) : TimeCardPageCache("WorkingTimeCardsCache", employeeCache, Duration2.seconds(30L))
