/*
 * Keeps the open time card of the current employee, seeded from the repository at construction and
 * refreshed through the refresh scheduler with a five-second CacheRefreshPolicy. Each emission of
 * its own state or the employee cache state is combined with the latest of the other into a
 * validator. A consistent pair schedules or cancels the refresh for that employee, while an
 * inconsistent pair cancels it and force-clears the cache. refreshingEmployeeId, written under
 * lock, remembers which employee already has a job, so repeated emissions do not restart it.
 */
package app.di.timecard

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter as m_2
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import timber.log.Timber

class CurrentTimeCardCache(
    employeeCache: EmployeeCache,
    private val repository: TimeCardRepository,
    private val refreshScheduler: CacheRefresher
) : ExpiringCache<TimeCard>(
    CACHE_NAME,
    // Init cache with immediately available value
    initialState = when (val employeeState = employeeCache.currentState) {
        is CacheEntry.WithValue -> CacheEntry.of(repository.load(employeeState.value))
        is CacheEntry.Empty -> CacheEntry.Empty()
    }
) {

    companion object {
        private const val CACHE_NAME = "CurrentTimeCardCache"
    }

    // Null until combineLatest has seen a value from both sources; revalidateCache logs and
    // returns while it is null.
    private var validator: CacheStateValidator? = null
    private val lock = Any()
    @Volatile
    private var refreshingEmployeeId = 0

    init {
        p_2.combineLatest(
            stateObservable,
            employeeCache.stateObservable,
            ValidatorCombiner
        ).subscribe { validator: CacheStateValidator ->
            this.validator = validator
            revalidateCache()
        }
    }

    private fun revalidateCache() {
        val localValidator = validator
        if (localValidator == null) {
            logger.d(IllegalStateException("cacheStateValidator was not yet initialised"))
            return
        }
        if (localValidator.isConsistent()) {
            when (val employeeState = localValidator.employeeState) {
                is CacheEntry.WithValue<Employee> -> scheduleRefresh(employeeState.value)
                is CacheEntry.Empty -> cancelRefresh()
            }
        } else {
            cancelRefresh()
            // Drops the stored card as well as the state, since it belongs either to no current
            // employee or to another one.
            clearCache(true)
        }
    }

    private fun cancelRefresh() {
        synchronized(lock) {
            refreshingEmployeeId = 0
            refreshScheduler.cancel(this)
        }
    }

    private fun scheduleRefresh(employee: Employee) {
        // Checked outside the lock on the volatile id, so repeated emissions for the same employee
        // leave the running job alone; cancelRefresh sets the id to 0 so the next call schedules
        // again.
        if (employee.infoId == refreshingEmployeeId) return
        synchronized(lock) {
            logger.i("Scheduling refresh for employee ${employee.infoId}")
            refreshingEmployeeId = employee.infoId
            // The earlier job is cancelled before the new one is registered, so a job for a
            // previous employee is not left running alongside it.
            refreshScheduler.cancel(this)
            refreshScheduler.schedule(
                this, CacheRefreshPolicy(
                    Duration2.ofSeconds(5),
                    canRefreshWhenEmpty = true
                )
            ) {
                // A fetched card is stored through putTimeCard; an empty Maybe falls through to a
                // Completable that clears the cache without force and then completes, so the
                // refresh ends either way.
                repository.fetch(employee).doOnSuccess { putTimeCard(it) }.switchIfEmpty(Completable.create {
                    clearAfterRefresh(it)
                }.toMaybe()).ignoreElement()
            }
        }
    }

    private fun clearAfterRefresh(emitter: m_2) {
        clearCache()
        emitter.onComplete()
    }

    // Clears both the repository copy and the state; force selects Empty(0) instead of Empty(),
    // and revalidateCache and reset pass it.
    fun clearCache(force: Boolean = false) {
        logger.i("Clearing cache")
        repository.clear()
        setState(if (force) CacheEntry.Empty(0) else CacheEntry.Empty())
    }

    fun reset() {
        // Cache is forcibly reset
        clearCache(true)
        revalidateCache()
    }

    fun putTimeCard(timeCard: TimeCard) {
        // Only open cards may be cached; any other status throws IllegalArgumentException before
        // anything is saved.
        require(timeCard.status == TimeCard.Status.Open)
        repository.save(timeCard)
        setState(CacheEntry.WithValue(timeCard))
    }

    private class CacheStateValidator(
        private val timeCardState: CacheEntry<TimeCard>,
        val employeeState: CacheEntry<Employee>
    ) {

        private val logger = Timber.tag(CACHE_NAME)

        /**
         * Example: a card with worker id 7 and an employee with infoId 9 fails; no card at all is
         * consistent with any employee state.
         */
        fun isConsistent(): Boolean {
            if (employeeState is CacheEntry.Empty && timeCardState is CacheEntry.WithValue) {
                logger.i("Employee cache is empty but a time card cache has a value")
                return false
            }

            if (employeeState is CacheEntry.WithValue && timeCardState is CacheEntry.WithValue) {
                val cachedEmployeeId = timeCardState.value.worker.id
                val employeeEmployeeId = employeeState.value.infoId
                if (cachedEmployeeId != employeeEmployeeId) {
                    logger.i("Time card owner and current employee mismatch $cachedEmployeeId!=$employeeEmployeeId")
                    return false
                }
            }

            return true
        }
    }

    private object ValidatorCombiner :
        b_2<CacheEntry<TimeCard>, CacheEntry<Employee>, CacheStateValidator> {

        override fun apply(
            timeCardState: CacheEntry<TimeCard>,
            employeeState: CacheEntry<Employee>
        ): CacheStateValidator {
            return CacheStateValidator(timeCardState, employeeState)
        }
    }
}
