/*
 * Creates MutexImpl instances and holds two marker objects that are built once when the class
 * loads and shared by all callers.
 */
package app.sync.coroutines;

import Pj.C_2;

public abstract class MutexKt {
  private static final C_2 NO_OWNER = new C_2("NO_OWNER");
  private static final C_2 ALREADY_LOCKED_BY_OWNER = new C_2("ALREADY_LOCKED_BY_OWNER");

  /**
   * Mask bit 1 means locked was omitted and becomes false. For example, mask 1 with locked true
   * still passes false to createMutex.
   */
  public static Mutex Mutex$default(boolean locked, int mask, Object handler) {
    if ((mask & 1) != 0) {
      locked = false;
    }

    return createMutex(locked);
  }

  public static final Mutex createMutex(boolean locked) {
    return new MutexImpl(locked);
  }

  public static final C_2 getNoOwnerToken() {
    return NO_OWNER;
  }
}
