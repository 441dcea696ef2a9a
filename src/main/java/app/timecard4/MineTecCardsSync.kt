package app.timecard4

import app.cache.CacheRefresher
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.cache2.startOfDay
import app.minetec.MineTecCardsPage
import app.di.timecard.TimeCardEvents
import app.pagecache.MineTecCardsPageCache
import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Loads, caches and periodically refreshes crew time cards pages. As a [TimeCardEvents]
 * listener it invalidates the cached page whenever a time card changes.
 */
class MineTecCardsSync constructor(
    private val mineTecCardsPageCache: MineTecCardsPageCache,
    private val refreshScheduler: CacheRefresher,
    private val getMineTecCardsPage: GetMineTecCardsPage,
) : TimeCardEvents {

  /**
   * Any time card change makes the cached page stale, so the next getMineTecCards loads it again.
   */
  override fun onOpen(timeCard: TimeCard) {
    mineTecCardsPageCache.invalidate()
  }

  override fun onClose(timeCard: TimeCard) {
    mineTecCardsPageCache.invalidate()
  }

  override fun onSelect(id: Int) {
    mineTecCardsPageCache.invalidate()
  }

  override fun onRefresh() {
    mineTecCardsPageCache.invalidate()
  }

  fun getMineTecCards(params: MineTecCardsPage.MineTecCardsParams): Single<MineTecCardsPage> {
    val fromCache = mineTecCardsPageCache.peekValue()
    // A cached page is reused only when it was built for params equal to these.
    return if (fromCache?.params == params) {
      Single.just(fromCache)
    } else {
      // Direct loads pass false as isPolled; scheduled refreshes pass true.
      getMineTecCardsPage.load(params, false)
          .doOnSuccess {
            mineTecCardsPageCache.cachePage(it)
          }
    }
  }

  fun scheduleRefresh(params: MineTecCardsPage.MineTecCardsParams, isPolled: Boolean) {
    // Another day than today refreshes less often, unless polling was requested
    val interval =
        if (params.filterDate != Date().startOfDay() && !isPolled) {
          // For example, yesterday without polling refreshes every 5 s, while today or a polled
          // day refreshes every 1 s.
          Duration2.seconds(5L)
        } else {
          Duration2.seconds(1L)
        }
    // Cancelling first leaves one refresh per cache, so new params replace the earlier schedule.
    refreshScheduler.cancel(mineTecCardsPageCache)
    refreshScheduler.schedule(
        mineTecCardsPageCache,
        CacheRefreshPolicy(interval, true)
    ) {
      refreshMineTecCards(params)
    }
  }

  fun cancelRefresh() {
    refreshScheduler.cancel(mineTecCardsPageCache)
  }

  fun observeMineTecCards(): Observable<MineTecCardsPage> {
    return mineTecCardsPageCache.valueChanges()
  }

  private fun refreshMineTecCards(params: MineTecCardsPage.MineTecCardsParams): Completable {
    return getMineTecCardsPage.load(params, true)
        .doOnSuccess {
          mineTecCardsPageCache.cachePage(it)
        }
        .ignoreElement()
  }
}
