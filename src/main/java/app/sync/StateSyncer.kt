/*
 * Returns the app config by taking the cache state once, falling back to a repository fetch when
 * the cache is empty.
 */
package app.sync

import app.cache2.CacheEntry
import app.config3.AppConfig
import app.transfer.ConfigCache
import app.wiring.ConfigRepository
import io.reactivex.rxjava3.core.Single

class StateSyncer(
    private val cache: ConfigCache,
    private val repository: ConfigRepository,
) {
    fun observeState(): Single<AppConfig> {
        return cache.stateObservable
            .firstOrError()
            .flatMap { state ->
                when (state) {
                    is CacheEntry.WithValue -> Single.just(state.value)
                    is CacheEntry.Empty -> {
                        // The fetched config is written to the cache before it is emitted. A fetch
                        // error is passed on and the cache is not updated.
                        repository
                            .fetchConfig()
                            .doOnSuccess { fresh ->
                                cache.updateConfig(fresh)
                            }
                    }
                }
            }
    }
}
