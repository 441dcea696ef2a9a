package app.cache

import app.cache2.CacheEntry
import app.cache.model.Duration
import gj.p_2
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
abstract class ExpiringCache(
   val name: String,
   val expiryDuration: Duration = Duration.ZERO,
   initialState: CacheEntry = CacheEntry.Empty(),
) {
   /**
    * Seeded with initialState, so currentState can be read before any setState call.
    */
   private val stateSubject: Ej.d_2<CacheEntry> = Ej.a_2.B0(initialState).y0()

   /**
    * Property initializers and init blocks run in textual order, so stateSubject must stay
    * declared above this block.
    */
   init {
      if (!expiryDuration.isZero) {
         stateObservable
            .r(expiryDuration.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .F(WithValueFilter)
            .m0 {
               // WithValueFilter keeps this Empty state from triggering another setState(Empty),
               // so the chain never loops.
               setState(CacheEntry.Empty())
            }
      }
   }

   /** The current cache state including its age. */
   val currentState: CacheEntry
      get() = stateSubject.f()

   /** Observable of the current cache state including age. */
   val stateObservable: p_2<CacheEntry>
      get() = stateSubject

   /** Logger tagged with the cache name. */
   protected val logger: dl.a_2.c_2
      get() = dl.a_2.a.u(name)

   /** Returns true if the cache is in the empty state. */
   fun isEmpty(): Boolean = currentState is CacheEntry.Empty

   /**
    * Returns the cached value if present, or null.
    * Does not throw — safe for read-through caches before initial data arrives.
    */
   fun peekValue(): Any? = (currentState as? CacheEntry.WithValue)?.value

   /** Returns an observable of cached values that only emits when a value is present. */
   fun valueChanges(): p_2<Any> {
      // WithValueCheck must come before ValueMapper; an Empty state reaching the mapper would fail
      // its cast.
      return stateSubject
         .F(WithValueCheck)
         .T(ValueMapper)
         .t()
   }

   /**
    * Returns the cached value, throwing if empty.
    */
   fun requireValue(): Any = peekValue() ?: throw IllegalStateException("Cache is empty")

   protected fun setState(state: CacheEntry) {
      // Logs only the kind of state, never the cached value.
      dl.a_2.a.p("${this::class.simpleName}.setState: %s", if (state is CacheEntry.Empty) "Empty" else "WithValue")
      stateSubject.d(state)
   }

   private object WithValueFilter : jj.k_2<CacheEntry> {
      override fun a(state: CacheEntry): Boolean = state is CacheEntry.WithValue
   }

   private object WithValueCheck : jj.k_2<CacheEntry> {
      override fun a(state: CacheEntry): Boolean =
         state is CacheEntry.WithValue
   }

   /**
    * The cast holds only behind WithValueCheck. An Empty state would throw ClassCastException.
    */
   private object ValueMapper : jj.i_2<CacheEntry, Any> {
      override fun apply(state: CacheEntry): Any =
         (state as CacheEntry.WithValue).value
   }
}
