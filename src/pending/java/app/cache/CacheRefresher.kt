package app.cache

import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.ProcessLifecycle
import gj.p_2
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
   fun stopRefresh(cache: ExpiringCache) {
      refreshTasks.remove(cache::class)?.cancel()
   }

   fun isRefreshing(cache: ExpiringCache): Boolean = cache::class in refreshTasks

   fun startRefresh(
      cache: ExpiringCache,
      refreshPolicy: CacheRefreshPolicy,
      onRefresh: () -> gj.c_2,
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
      cache: ExpiringCache,
      private val policy: CacheRefreshPolicy,
      appStateNotifier: AppStateNotifier,
      private val onRefresh: () -> gj.c_2,
   ) {
      private val logger: dl.a_2.c_2
         get() = dl.a_2.a.u("CacheRefresher")

      @Volatile
      private var refreshSubscription: hj.c_2 = hj.b_2.a()
      private val cacheName = cache.name
      /**
       * Subscribes at construction. Every new app state or cache state reschedules the refresh.
       */
      private val stateSubscription: hj.c_2 = p_2.n(
         appStateNotifier.appState(),
         cache.stateObservable,
         AppStateCombiner
      ).m0 { (appState, cacheState) ->
         val age = if (cacheState !is CacheEntry.WithValue && policy.canRefreshWhenEmpty.not()) -1L else cacheState.age.inWholeMilliseconds
         val forceRefresh = (cacheState as? CacheEntry.WithValue)?.forceRefresh ?: false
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
         logger.p("Scheduling refresh for %s with %d ms delay and %d ms interval", cacheName, initialDelay, intervalMillis)
         refreshSubscription = p_2.P(
            initialDelay,
            intervalMillis,
            TimeUnit.MILLISECONDS
         ).K {
            logger.a("Refreshing $cacheName")
            onRefresh()
               .h { logger.a("Failed to refresh $cacheName: $it") }
               .m()
               .w(Unit)
         }.l0()
      }

      /**
       * Both are disposed so that no later state emission can schedule again.
       */
      fun cancel() {
         refreshSubscription.dispose()
         stateSubscription.dispose()
      }

      private object AppStateCombiner : jj.b_2<ProcessLifecycle, CacheEntry, Pair<ProcessLifecycle, CacheEntry>> {
         override fun apply(appState: ProcessLifecycle, cacheState: CacheEntry): Pair<ProcessLifecycle, CacheEntry> {
            return Pair(appState, cacheState)
         }
      }
   }
}
