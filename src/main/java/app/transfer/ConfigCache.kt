/*
 * Keeps the current AppConfig in memory and registers a periodic refresh that fetches a new
 * config. The starting value is read from the repository inside the constructor, and each fetched
 * config is stored before it replaces the cached state.
 */
package app.transfer

import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.config3.AppConfig
import io.reactivex.rxjava3.core.Completable

class ConfigCache(
    refreshScheduler: CacheRefresher,
    private val repository: ConfigSource
) : ExpiringCache<AppConfig>(
    "ConfigCache",
    initialState = CacheEntry.of(repository.loadConfig()),
) {
    init {
        refreshScheduler.schedule(this, CacheRefreshPolicy(Duration2.of(8))) {
            createRefreshCompletable()
        }
    }

    private fun createRefreshCompletable(): Completable {
        return repository
            .fetchConfig()
            .doOnSuccess { updateConfig(it) }
            .ignoreElement()
    }

    fun updateConfig(config: AppConfig) {
        // Saving comes before setState. Both the refresh and direct callers pass through here.
        repository.saveConfig(config)
        setState(CacheEntry.WithValue(config))
    }
}
