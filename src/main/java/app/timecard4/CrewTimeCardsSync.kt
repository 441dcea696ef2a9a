/*
 * Serves crew time cards pages from CrewTimeCardsPageCache and loads them through
 * GetCrewTimeCardsPage on a miss. It keeps them fresh with a repeating refresh scheduled on
 * CacheRefresher, keyed by the cache. Every time card event clears the cache, so the next
 * getCrewTimeCards call reloads. Every loaded page goes into the cache, and observeCrewTimeCards
 * subscribers receive it there.
 */
package app.timecard4

import app.cache.CacheRefresher
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.cache2.startOfDay
import app.minetec.CrewTimeCardsPage
import app.di.timecard.TimeCardEvents
import app.pagecache.CrewTimeCardsPageCache
import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Loads, caches and periodically refreshes crew time cards pages. As a [TimeCardEvents]
 * listener it invalidates the cached page whenever a time card changes.
 */
class CrewTimeCardsSync constructor(
    private val crewTimeCardsPageCache: CrewTimeCardsPageCache,
    private val refreshScheduler: CacheRefresher,
    private val getCrewTimeCardsPage: GetCrewTimeCardsPage,
) : TimeCardEvents {

  override fun onOpen(timeCard: TimeCard) {
    crewTimeCardsPageCache.invalidate()
  }

  override fun onClose(timeCard: TimeCard) {
    crewTimeCardsPageCache.invalidate()
  }

  override fun onSelect(id: Int) {
    crewTimeCardsPageCache.invalidate()
  }

  override fun onRefresh() {
    crewTimeCardsPageCache.invalidate()
  }

  fun getCrewTimeCards(params: CrewTimeCardsPage.CrewTimeCardsParams): Single<CrewTimeCardsPage> {
    val fromCache = crewTimeCardsPageCache.peekValue()
    // A hit needs params equal to the cached page's, and an empty cache always loads.
    return if (fromCache?.params == params) {
      Single.just(fromCache)
    } else {
      getCrewTimeCardsPage.load(params, false)
          .doOnSuccess {
            crewTimeCardsPageCache.cachePage(it)
          }
    }
  }

  fun scheduleRefresh(params: CrewTimeCardsPage.CrewTimeCardsParams, isPolled: Boolean) {
    // Another day than today refreshes less often, unless polling was requested
    val interval =
        if (params.filterDate != Date().startOfDay() && !isPolled) {
          // Example: a filter date of yesterday with isPolled false gives 5 s, while today, or any
          // date with isPolled true, gives 1 s.
          Duration2.seconds(5L)
        } else {
          Duration2.seconds(1L)
        }
    // Cancelling first keeps one scheduled refresh per cache and replaces any earlier params.
    refreshScheduler.cancel(crewTimeCardsPageCache)
    refreshScheduler.schedule(
        crewTimeCardsPageCache,
        CacheRefreshPolicy(interval, true)
    ) {
      refreshCrewTimeCards(params)
    }
  }

  fun cancelRefresh() {
    refreshScheduler.cancel(crewTimeCardsPageCache)
  }

  fun observeCrewTimeCards(): Observable<CrewTimeCardsPage> {
    return crewTimeCardsPageCache.valueChanges()
  }

  private fun refreshCrewTimeCards(params: CrewTimeCardsPage.CrewTimeCardsParams): Completable {
    // Refreshes pass isPolled true into the page, unlike the first load in getCrewTimeCards.
    return getCrewTimeCardsPage.load(params, true)
        .doOnSuccess {
          crewTimeCardsPageCache.cachePage(it)
        }
        .ignoreElement()
  }
}
