/*
 * Dagger factory that builds a CameraPermissionCheck. Each get call asks the stored provider for a
 * CameraPermissionRequest anew, so every check receives whatever that provider returns at that
 * moment.
 */
package app.camera.permission;

import dagger.internal.Factory;

public final class SimpleFactory implements Factory {
  private final javax.inject.Provider provider;

  public SimpleFactory(javax.inject.Provider p0) {
    this.provider = p0;
  }

  public static SimpleFactory create(javax.inject.Provider p0) {
    return new SimpleFactory(p0);
  }

  public static CameraPermissionCheck newInstance(CameraPermissionRequest p0) {
    return new CameraPermissionCheck(p0);
  }

  @Override
  public CameraPermissionCheck get() {
    return newInstance((CameraPermissionRequest) provider.get());
  }
}
