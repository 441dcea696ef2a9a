/*
 * Caches the current employee's EmployeeRuleGroup using the same flow as the project-time cache.
 * The starting value comes from repository.getStaff when employeeCache already holds an employee.
 * Each distinct change of organizationId and infoId cancels the scheduled refresh, calls
 * repository.refresh, and clears the state. A refresh is then rescheduled unless the employee
 * entry became empty. Periodic refreshes call repository.getRosters and route the result through
 * RuleGroupUpdateConsumer to onRuleGroupUpdated.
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
import rulegroups.EmployeeRuleGroup

class RuleGroupCache(
    private val employeeCache: EmployeeCache,
    private val repository: ScheduleRepository,
    private val refreshScheduler: CacheRefresher
): ExpiringCache<EmployeeRuleGroup>(
    name = "RuleGroupCache",
    initialState = when(val state = employeeCache.currentState) {
        is CacheEntry.Empty -> CacheEntry.Empty()
        is CacheEntry.WithValue<*> -> CacheEntry.of(
            repository.getStaff((state.value as Employee).infoId)
        )
    }
) {

    init {

        // The first distinct pair is skipped because the employee known at construction is
        // scheduled directly from peekValue further down; later pairs mean a real switch or
        // logout.
        employeeCache.stateObservable
            .map(RuleGroupStateMapper)
            .distinctUntilChanged()
            .skip(1)
            .subscribe {

                refreshScheduler.cancel(this)
                repository.refresh()
                // The state is emptied before rescheduling, so readers never see the previous
                // employee's rule group after a switch.
                setState(CacheEntry.Empty(0))

                // An empty employee entry maps to (0, 0); in that case the cache stays empty and
                // no refresh is scheduled until an employee appears.
                if (it != zeroPair) scheduleRefresh(it.first, it.second)
            }

        (employeeCache.peekValue() as Employee?)?.let {

            scheduleRefresh(it.organizationId, it.infoId)
        }
    }

    // The returned Completable hides the fetched value; storing it is done by the consumer as a
    // side effect.
    private fun refreshRuleGroups(orgId: Int, infoId: Int): c_2 {
        return repository
            .getRosters(orgId, infoId)
            .doOnSuccess(RuleGroupUpdateConsumer(this))
            .ignoreElement()
    }

    private fun scheduleRefresh(orgId: Int, infoId: Int) {

        refreshScheduler.schedule(
            this,
            CacheRefreshPolicy(Duration2.of(20), canRefreshWhenEmpty = true)
        ) {

            // The ids are fixed inside this lambda, so it keeps fetching for the same employee
            // until cancelled by an employee change.
            refreshRuleGroups(orgId, infoId)
        }
    }

    fun onRuleGroupUpdated(employeeRuleGroup: EmployeeRuleGroup) {

        // This throws rather than returns when no employee is present, so a late result after
        // logout surfaces as an error in the refresh chain.
        val current = employeeCache.peekValue() as Employee?
            ?: throw IllegalStateException("No employee is available")

        if (current.infoId != employeeRuleGroup.employeeId) {
            logger.i("Ignoring rule group update as it doesn't match current employee")
            return
        }

        // repository.deleteLeave is only reached for an update whose employeeId equals the current
        // infoId.
        repository.deleteLeave(employeeRuleGroup)

        setState(CacheEntry.WithValue(employeeRuleGroup))
    }

    fun clearState() {
        // The scheduled refresh is left in place, so the cache can be refilled on the next run.
        setState(CacheEntry.Empty(0))
    }

    private class RuleGroupUpdateConsumer(
        private val cache: RuleGroupCache
    ): f_2<EmployeeRuleGroup> {

        override fun accept(t: EmployeeRuleGroup) {

            cache.onRuleGroupUpdated(t)
        }
    }

    private object RuleGroupStateMapper: i_2<CacheEntry<Employee>, Pair<Int, Int>> {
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
