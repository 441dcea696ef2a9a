/*
 * Registers, through the deferred native component, a callback built around a UserMetadataHolder
 * made from the given ClockTracker. A null tracker only logs a warning and registers nothing.
 * Otherwise the holder is created at once, and when whenAvailable invokes the callback it is
 * handed to handleRolloutsEvent together with the component.
 */
package app.process;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import metadata.ClockTracker;

public class RolloutsRegistrar {
  private final DeferredComponent
      nativeProvider;

  public RolloutsRegistrar(DeferredComponent nativeProvider) {
    this.nativeProvider = nativeProvider;
  }

  private static void handleRolloutsEvent(
      UserMetadataHolder userMetadataHolder, ComponentProvider nativeComponent) {
    android.support.v4.media.session.b_2.a(nativeComponent.get());
    // Always ends in a NullPointerException.
    throw null;
  }

  public void registerRolloutsListener(ClockTracker clockTracker) {
    if (clockTracker == null) {
      NoteType.getLogger().warn("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }

    UserMetadataHolder userMetadataHolder = new UserMetadataHolder(clockTracker);

    nativeProvider.whenAvailable(
        (nativeComponent) -> {
          handleRolloutsEvent(userMetadataHolder, nativeComponent);
        });
  }
}
