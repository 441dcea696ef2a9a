/*
 * Keeps one scalar value persisted in a store and mirrors it as a stream. It starts from the
 * stored entry, or the default if nothing usable is stored. Each protected write saves the value,
 * then emits only if it changed.
 */
package app.cache

import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/** Reactive scalar preference backed by a [PreferenceStore]. */
@Suppress("UNCHECKED_CAST")
abstract class Preference<T : Any>(
   private val store: PreferenceStore,
   private val name: String,
   defaultValue: T,
) {
   @Volatile
   var value: T = (store.load(name) as? T) ?: defaultValue
      @Synchronized
      protected set(newValue) {
         store.save(name, newValue)
         val old = value
         field = newValue
         // An equal write is still saved; only the emission is skipped.
         if (old != newValue) {
            stateSubject.onNext(newValue)
         }
      }

   /**
    * Created after value is loaded, so it replays the starting value; subclass init blocks that
    * assign value run later and emit through it.
    */
   private val stateSubject: Subject<T> = BehaviorSubject.createDefault(value).toSerialized()

   val stateObservable: p_2<T>
      get() = stateSubject

   init {
      require(PreferenceStore.isSupportedType(defaultValue)) {
         "Preference values of type ${defaultValue::class.simpleName} are not supported"
      }
      registerKey(name)
   }

   companion object {
      private val registeredKeys = mutableSetOf<String>()

      @Synchronized
      private fun registerKey(key: String) {
         // Keys are never removed, so a second instance with the same name anywhere in the process
         // throws.
         require(registeredKeys.add(key)) {
            "Collision detected, `$key` already registered"
         }
      }
   }
}
