/*
 * Concrete Semaphore whose constructor passes both counts unchanged to AbstractSemaphore.
 */
package app.sync.coroutines;

final class SemaphoreImpl extends AbstractSemaphore implements Semaphore {
  public SemaphoreImpl(int permits, int acquiredPermits) {
    super(permits, acquiredPermits);
  }
}
