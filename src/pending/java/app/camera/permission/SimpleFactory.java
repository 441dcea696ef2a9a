package app.camera.permission;

import ui.e_2;

/**
 * Each get() wraps the provider's current CameraPermissionRequest in a new CameraPermissionCheck.
 */
public final class SimpleFactory implements e_2 {
  private final Gj.a_2 provider;

  public SimpleFactory(Gj.a_2 p0) {
    this.provider = p0;
  }

  public static SimpleFactory create(Gj.a_2 p0) {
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
