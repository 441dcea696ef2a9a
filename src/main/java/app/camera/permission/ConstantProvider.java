/*
 * Dagger factory for a CameraPermissionRequest with no dependencies. create always hands out one
 * shared factory, while get builds a fresh request on each call.
 */
package app.camera.permission;

import dagger.internal.Factory;

public final class ConstantProvider implements Factory {
  public static ConstantProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraPermissionRequest newInstance() {
    return new CameraPermissionRequest();
  }

  @Override
  public CameraPermissionRequest get() {
    return newInstance();
  }

  /**
   * The nested holder class is initialised only when INSTANCE is first read, so the shared factory
   * is created on the first create call.
   */
  private static abstract class InstanceHolder {
    private static final ConstantProvider INSTANCE = new ConstantProvider();

    static ConstantProvider getInstance() {
      return INSTANCE;
    }
  }
}
