/*
 * Declares a lock whose operations take an owner object, plus static helpers that substitute a
 * null owner. lock takes the caller's Continuation and returns Object, the JVM shape of a Kotlin
 * suspend function, while tryLock and unlock return directly.
 */
package app.sync.coroutines;

import kotlin.coroutines.Continuation;

public interface Mutex {
  boolean isLocked();

  Object lock(Object owner, Continuation continuation);

  boolean tryLock(Object owner);

  void unlock(Object owner);

  // Entry points for calls that leave the owner argument at its default.
  public abstract static class MutexDefaults {
    /**
     * Bit 1 of mask marks owner as omitted. With mask 1 the owner is replaced by null, and with
     * mask 0 it is kept. A non-null handler throws before the mutex is touched.
     */
    public static Object lock$default(Mutex mutex, Object owner, Continuation continuation, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
      } else {
        if ((mask & 1) != 0) {
          owner = null;
        }

        return mutex.lock(owner, continuation);
      }
    }

    /**
     * Applies the same mask and handler rules as lock$default.
     */
    public static boolean tryLock$default(Mutex mutex, Object owner, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
      } else {
        if ((mask & 1) != 0) {
          owner = null;
        }

        return mutex.tryLock(owner);
      }
    }

    /**
     * Applies the same mask and handler rules as lock$default.
     */
    public static void unlock$default(Mutex mutex, Object owner, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
      } else {
        if ((mask & 1) != 0) {
          owner = null;
        }

        mutex.unlock(owner);
      }
    }
  }
}
