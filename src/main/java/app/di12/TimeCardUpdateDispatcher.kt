/*
 * Fans one time card creation out to the registered SuspendAction delegates, launching each in its
 * own coroutine on the scope without waiting.
 */
package app.di12

import app.timecard9.TimeCardCreate
import app.timeclock2.TimeEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimeCardUpdateDispatcher(
    private val scope: CoroutineScope,
    private val delegates: Set<@JvmSuppressWildcards SuspendAction>,
) {
    fun dispatch(create: TimeCardCreate, data: TimeEntry) {
        delegates.forEach { hook ->
            scope.launch { hook.execute(create, data) }
        }
    }
}
