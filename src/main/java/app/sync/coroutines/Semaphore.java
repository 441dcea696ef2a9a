/*
 * Declares acquire, which takes the caller's Continuation and returns Object, and release.
 */
package app.sync.coroutines;

import kotlin.coroutines.Continuation;

public interface Semaphore {
  Object acquire(Continuation continuation);

  void release();
}
