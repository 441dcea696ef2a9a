package app.cache

import app.cache2.CacheEntry
import app.cache2.Duration2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable as p_2
import java.util.concurrent.TimeUnit

/**
 * A thread-safe in-memory cache whose value expires after a configurable duration.
 *
 * The cache state is held in a serialized subject and is one of:
 * - [CacheEntry.Empty] when no value is present or the value expired
 * - [CacheEntry.WithValue] holding the cached value
 *
 * When [expiryDuration] is non-zero, the cache automatically transitions to
 * [CacheEntry.Empty] once the duration elapses without a newer state.
 *
 * @param expiryDuration How long a cached value remains valid. [Duration.ZERO]
 *        means values never expire.
 * @param initialState The initial cache state. Defaults to [CacheEntry.Empty].
 */
abstract class ExpiringCache<T : Any>(
   val name: String,
   val expiryDuration: Duration2 = Duration2(0),
   initialState: CacheEntry<T> = CacheEntry.Empty(),
) {
   /**
    * Seeded with initialState, so currentState can be read before any setState call.
    */
   private val stateSubject: BehaviorSubject<CacheEntry<T>> = BehaviorSubject.createDefault(initialState)

   /** Serialized view of stateSubject; every state change goes through it. */
   private val serializedStateSubject = stateSubject.toSerialized()

   /**
    * Property initializers and init blocks run in textual order, so stateSubject must stay
    * declared above this block.
    */
   init {
      if (expiryDuration.inWholeMilliseconds != 0L) {
         stateObservable
            .debounce(expiryDuration.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .filter(WithValueFilter)
            .subscribe {
               // WithValueFilter keeps this Empty state from triggering another setState(Empty),
               // so the chain never loops.
               setState(CacheEntry.Empty())
            }
      }
   }

   /** The current cache state including its age. */
   val currentState: CacheEntry<T>
      get() = stateSubject.value!!

   /** Observable of the current cache state including age. */
   val stateObservable: p_2<CacheEntry<T>>
      get() = stateSubject

   /** Logger tagged with the cache name. */
   protected val logger: Timber.Tree
      get() = Timber.tag(name)

   /** Returns true if the cache is in the empty state. */
   fun isEmpty(): Boolean = currentState is CacheEntry.Empty

   /**
    * Returns the cached value if present, or null.
    * Does not throw — safe for read-through caches before initial data arrives.
    */
   fun peekValue(): T? = (currentState as? CacheEntry.WithValue<T>)?.value

   /** Returns an observable of cached values that only emits when a value is present. */
   fun valueChanges(): p_2<T> {
      // WithValueCheck must come before ValueMapper; an Empty state reaching the mapper would fail
      // its cast.
      return stateSubject
         .filter(WithValueCheck)
         .map { (it as CacheEntry.WithValue<T>).value }
         .distinctUntilChanged()
   }

   /**
    * Returns the cached value, throwing if empty.
    */
   fun requireValue(): T = peekValue() ?: throw IllegalStateException("Cache is empty")

   protected fun setState(state: CacheEntry<T>) {
      // Logs only the kind of state, never the cached value.
      Timber.d("${this::class.simpleName}.setState: %s", if (state is CacheEntry.Empty) "Empty" else "WithValue")
      serializedStateSubject.onNext(state)
   }

   private object WithValueFilter : Predicate<CacheEntry<*>> {
      override fun test(state: CacheEntry<*>): Boolean = state is CacheEntry.WithValue
   }

   private object WithValueCheck : Predicate<CacheEntry<*>> {
      override fun test(state: CacheEntry<*>): Boolean =
         state is CacheEntry.WithValue
   }

}
