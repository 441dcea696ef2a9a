package app.cache

import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.ProcessLifecycle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Refreshes caches once [startRefresh] is called; foreground state controls refresh timing.
 *
 * Responsibilities:
 * - Schedules repeated refresh tasks for each registered cache (start/stop control).
 * - Observes app state (foreground/background) to drive refresh scheduling.
 * - Invokes the refresh callback registered for each cache on schedule.
 */
class CacheRefresher(
   private val appStateNotifier: AppStateNotifier,
) {
   /**
    * Keyed by cache class, so two instances of the same class share one slot.
    */
   private val refreshTasks: MutableMap<KClass<*>, RefreshTask> = ConcurrentHashMap<KClass<*>, RefreshTask>()

   /**
    * Does nothing if no task is registered for this class.
    */
   fun cancel(cache: ExpiringCache<*>) {
      refreshTasks.remove(cache::class)?.cancel()
   }

   fun isScheduled(cache: ExpiringCache<*>): Boolean = cache::class in refreshTasks

   fun schedule(
      cache: ExpiringCache<*>,
      refreshPolicy: CacheRefreshPolicy,
      onRefresh: () -> Completable,
   ) {
      val kClass = cache::class
      // Throws IllegalArgumentException on a second start; call stopRefresh first to replace a
      // task.
      require(kClass !in refreshTasks) {
         "A refresh task for cache ${kClass.simpleName} is already enqueued"
      }

      refreshTasks[kClass] = RefreshTask(
         cache = cache,
         policy = refreshPolicy,
         appStateNotifier = appStateNotifier,
         onRefresh = onRefresh,
      )
   }

   private class RefreshTask(
      cache: ExpiringCache<*>,
      private val policy: CacheRefreshPolicy,
      appStateNotifier: AppStateNotifier,
      private val onRefresh: () -> Completable,
   ) {
      private val logger: Timber.Tree
         get() = Timber.tag("CacheRefresher")

      @Volatile
      private var refreshSubscription: Disposable = Disposable.disposed()
      private val cacheName = cache.name
      /**
       * Subscribes at construction. Every new app state or cache state reschedules the refresh.
       */
      private val stateSubscription: Disposable = p_2.combineLatest(
         appStateNotifier.appState(),
         cache.stateObservable,
         AppStateCombiner
      ).subscribe { (appState, cacheState) ->
         val age = if (cacheState !is CacheEntry.WithValue && policy.canRefreshWhenEmpty.not()) -1L else cacheState.age.inWholeMilliseconds
         val forceRefresh = (cacheState as? CacheEntry.WithValue<*>)?.forceRefresh ?: false
         // Always dropped first, so backgrounding or a blocked empty state cancels any pending
         // refresh.
         refreshSubscription.dispose()
         if (appState == ProcessLifecycle.Foregrounded && age >= 0) {
            scheduleRefresh(age, forceRefresh)
         }
      }

      private fun scheduleRefresh(age: Long, forceRefresh: Boolean) {
         // A value older than 400 ms counts as soft-expired.
         val isExpired = age > 400
         val intervalMillis = policy.refreshInterval.inWholeMilliseconds
         // With a 60000 ms interval and an age of 10000, the delay is 50000. With an age of 59800
         // it is max(500, 200) = 500.
         val initialDelay = if (forceRefresh) {
            // If the cache is marked for an immediate refresh, wait only the minimum delay regardless of age.
            500L
         } else if (isExpired && policy.forceRefreshOnForegrounded) {
            // If the cache is soft-expired, refresh after a short delay.
            100L
         } else {
            // Otherwise wait out the rest of the refresh interval, but at least the minimum delay.
            max(500L, intervalMillis - age)
         }
         logger.d("Scheduling refresh for %s with %d ms delay and %d ms interval", cacheName, initialDelay, intervalMillis)
         refreshSubscription = p_2.interval(
            initialDelay,
            intervalMillis,
            TimeUnit.MILLISECONDS
         ).flatMapSingle {
            logger.i("Refreshing $cacheName")
            onRefresh()
               .doOnError { logger.w("Failed to refresh $cacheName: $it") }
               .onErrorComplete()
               .toSingleDefault(Unit)
         }.subscribe()
      }

      /**
       * Both are disposed so that no later state emission can schedule again.
       */
      fun cancel() {
         refreshSubscription.dispose()
         stateSubscription.dispose()
      }

      private object AppStateCombiner : BiFunction<ProcessLifecycle, CacheEntry<*>, Pair<ProcessLifecycle, CacheEntry<*>>> {
         override fun apply(appState: ProcessLifecycle, cacheState: CacheEntry<*>): Pair<ProcessLifecycle, CacheEntry<*>> {
            return Pair(appState, cacheState)
         }
      }
   }
}
