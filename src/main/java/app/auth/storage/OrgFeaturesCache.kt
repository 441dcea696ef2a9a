/*
 * Caches the current organization's feature set and answers hasFeature from it. With a token, it
 * starts from the repository's stored features for the cached organization's plan state; otherwise
 * it starts Empty with timestamp 0. It watches the employee cache's organization id, and on each
 * change it cancels any scheduled refresh and, when the org id is real, schedules a 15-minute
 * refresh. That refresh fetches features for the cached employee's organization and saves them
 * through storeFeatures.
 */
package app.auth.storage

import app.access.Feature
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.feature.FeatureChecker
import io.reactivex.rxjava3.core.Completable as c_2
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Centralized cache for all feature checks, for a specific org
 */
class OrgFeaturesCache(
    private val refreshScheduler: CacheRefresher,
    authTokenPreference: AuthTokenPreference,
    private val employeeCache: EmployeeCache,
    private val repository: ProjectsRepository
) : ExpiringCache<Set<Feature>>(
    TAG,
    initialState = if (authTokenPreference.hasToken()) {
        CacheEntry.of(repository.getFeatures(employeeCache.peekValue()?.organization?.planState))
    } else {
        // signed out: empty since ever, so the first sign-in fetches the features at once
        CacheEntry.Empty(0L)
    }
), FeatureChecker {
    init {
        // Maps each employee state to its organization id, with -1 for no employee; repeats are
        // dropped, and leading -1 values before the first real id are skipped.
        employeeCache.stateObservable.map {
            when (it) {
                is CacheEntry.WithValue -> it.value.organizationId
                else -> -1
            }
        }.distinctUntilChanged()
            .skipWhile { orgId ->
                orgId == -1
            }.subscribe { orgId ->
                if (refreshScheduler.isScheduled(this)) {
                    refreshScheduler.cancel(this)
                    // The reset to Empty with timestamp 0 happens only when a refresh was
                    // scheduled, dropping the previous org's features.
                    setState(CacheEntry.Empty(0L))
                }
                // After the skip, a -1 arrives only once a real org id has been seen, meaning the
                // employee went away later.
                if (orgId == -1) {
                    // Not authenticated, clear the storage
                    clearUnauthenticated()
                } else {
                    refreshScheduler.schedule(
                        this,
                        CacheRefreshPolicy(Duration2.minutes(15L), canRefreshWhenEmpty = true),
                        ::createFeatureFetch
                    )
                }
            }
    }

    fun refresh() {
        refreshScheduler.cancel(this)
        setState(CacheEntry.Empty(0L))
        refreshScheduler.schedule(
            this,
            CacheRefreshPolicy(Duration2.minutes(15L), canRefreshWhenEmpty = true),
            ::createFeatureFetch
        )
    }

    private fun createFeatureFetch(): c_2 {
        return rxCompletable {
            // Completes without fetching when no employee is cached.
            val employee = employeeCache.peekValue()
                ?: return@rxCompletable

            val features = repository.fetchFeatures(employee.organizationId)
            storeFeatures(features)
        }
    }

    private fun clearUnauthenticated() {
        logger.i("Not authenticated, clearing cache")
        repository.clearFeatures()
        setState(CacheEntry.Empty(0L))
    }

    fun storeFeatures(features: Set<Feature>) {
        repository.setFeatures(features)
        setState(CacheEntry.WithValue(features))
    }

    override fun hasFeature(feature: Feature): Boolean {
        // False while no feature set is cached.
        return peekValue()?.contains(feature) ?: false
    }

    companion object {
        private const val TAG = "OrgFeaturesCache"
    }
}
