/*
 * Caches the current employee's EmployeeProjectTimeRuleGroup and keeps it tied to whoever
 * employeeCache holds. The initial value is read synchronously from repository.getSchedule when an
 * employee is already present. After that, employee changes arrive as (organizationId, infoId)
 * pairs: each change cancels the pending refresh, calls repository.refresh, empties the state, and
 * schedules a new refresh if there is an employee. A scheduled refresh fetches
 * repository.getShifts and passes the result through ProjectTimeRuleGroupUpdateConsumer into
 * onRuleGroupUpdated. onRuleGroupUpdated drops any result that belongs to a different employee.
 */
package app.schedule.di

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import io.reactivex.rxjava3.core.Completable as c_2
import io.reactivex.rxjava3.functions.Consumer as f_2
import io.reactivex.rxjava3.functions.Function as i_2
import rulegroups.EmployeeProjectTimeRuleGroup

class ProjectTimeRuleGroupCache(
    private val employeeCache: EmployeeCache,
    private val repository: ScheduleRepository,
    private val refreshScheduler: CacheRefresher
): ExpiringCache<EmployeeProjectTimeRuleGroup>(
    name = "ProjectTimeRuleGroupCache",
    initialState = when(val state = employeeCache.currentState) {
        is CacheEntry.Empty -> CacheEntry.Empty()
        is CacheEntry.WithValue<*> -> CacheEntry.of(
            repository.getSchedule((state.value as Employee).infoId)
        )
    }
) {

    init {

        // distinctUntilChanged makes repeated emissions of the same employee no-ops; skip(1) drops
        // the first pair that gets through, because the employee present at construction is
        // scheduled by the peekValue block below.
        employeeCache.stateObservable
            .map(ProjectTimeRuleGroupStateMapper)
            .distinctUntilChanged()
            .skip(1)
            .subscribe {

                // Cancelling first stops the refresh lambda scheduled for the previous employee,
                // which captured that employee's ids, from running again.
                refreshScheduler.cancel(this)
                repository.refresh()
                setState(CacheEntry.Empty(0))

                // zeroPair is what the mapper returns for an empty entry. For example, logout maps
                // to (0, 0), leaves the cache empty and schedules nothing; an employee whose ids
                // are both 0 would be treated the same way.
                if (it != zeroPair) scheduleRefresh(it.first, it.second)
            }

        (employeeCache.peekValue() as Employee?)?.let {
            scheduleRefresh(it.organizationId, it.infoId)
        }
    }

    // The fetched value reaches the cache only through doOnSuccess; ignoreElement then discards
    // it, so the scheduler sees only completion or error.
    private fun refreshRuleGroups(orgId: Int, infoId: Int): c_2 {
        return repository
            .getShifts(orgId, infoId)
            .doOnSuccess(ProjectTimeRuleGroupUpdateConsumer(this))
            .ignoreElement()
    }

    private fun scheduleRefresh(orgId: Int, infoId: Int) {
        // The lambda captures orgId and infoId when scheduled, which is why an employee change
        // must cancel and reschedule rather than reuse this task.
        refreshScheduler.schedule(
            this,
            CacheRefreshPolicy(Duration2.of(20), canRefreshWhenEmpty = true)
        ) {

            refreshRuleGroups(
                orgId, infoId
            )
        }
    }

    fun onRuleGroupUpdated(employeeRuleGroup: EmployeeProjectTimeRuleGroup) {

        val current = employeeCache.peekValue() as Employee?
            ?: throw IllegalStateException("No employee is available")

        // Guards against a fetch that started before an employee switch finishing afterwards and
        // storing another employee's data.
        if (current.infoId != employeeRuleGroup.employeeId) {
            logger.i("Ignoring rule group update as it doesn't match current employee")
            return
        }

        // repository.deleteShift runs before the new value is published, and is skipped for
        // mismatched or thrown-out updates.
        repository.deleteShift(employeeRuleGroup)

        setState(CacheEntry.WithValue(employeeRuleGroup))
    }

    fun clearState() {

        // Unlike an employee change, this does not cancel the scheduled refresh, so the next run
        // can fill the cache again.
        setState(CacheEntry.Empty(0))
    }

    private class ProjectTimeRuleGroupUpdateConsumer(
        private val cache: ProjectTimeRuleGroupCache
    ): f_2<EmployeeProjectTimeRuleGroup> {

        override fun accept(t: EmployeeProjectTimeRuleGroup) {

            cache.onRuleGroupUpdated(t)
        }
    }

    private object ProjectTimeRuleGroupStateMapper: i_2<CacheEntry<Employee>, Pair<Int, Int>> {
        override fun apply(t: CacheEntry<Employee>): Pair<Int, Int> {

            return when(t) {
                is CacheEntry.Empty -> zeroPair
                is CacheEntry.WithValue -> Pair(t.value.organizationId, t.value.infoId)
            }
        }
    }

    companion object {
        private val zeroPair = Pair(0, 0)
    }
}
