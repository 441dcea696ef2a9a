package app.wiring

import android.app.Application
import app.auth.storage.EmployeeCache
import app.access.Employee
import app.cache2.CacheEntry
import app.config3.PartnerApp
import app.di4.AppStateListener
import com.elvotec.crew.app.data.work.PartnerAppsWorker

/**
 * Reacts to changes in the [EmployeeCache] state and schedules or cancels
 * [PartnerAppsWorker]: when the cached employee has one or more partner apps the
 * worker is scheduled; when there are none (or no employee is cached) the worker is cancelled.
 */
class PartnerAppsScheduler(
    application: Application,
    employeeCache: EmployeeCache,
) : AppStateListener {

    /**
     * Kept for this listener's lifetime. A cache with no employee counts as zero, so clearing it
     * cancels the worker.
     */
    private val subscription: io.reactivex.rxjava3.disposables.Disposable = employeeCache.stateObservable
        // Extract partner app count from a present value; treat absent/empty state as 0.
        .map { state ->
            when (state) {
                is CacheEntry.WithValue -> state.value.partnerAppsCount
                is CacheEntry.Empty -> 0
            }
        }
        // Only emit when the count actually changes.
        .distinctUntilChanged()
        // Schedule when there are partner apps; cancel when there are none.
        .map { config -> config == 0 }
        .subscribe { shouldCancel ->
            if (shouldCancel) {
                // Only zero versus non-zero matters: a count of 1 and a count of 5 both lead to
                // scheduling.
                PartnerAppsWorker.cancelSync(application)
            } else {
                PartnerAppsWorker.schedulePeriodicSync(application)
            }
        }
}

/** The partner apps the employee's device is checked for: the catalog's. */
private val Employee.partnerAppsCount: Int
    get() = PartnerApp.getPartnerApps().size
