/*
 * Stands in for a native bridge that arrives later through a DeferredComponent. The constructor
 * registers a callback that stores the component's bridge in nativeRef. The query methods read
 * nativeRef and, while it is empty, fall back to an all-null SessionFiles or to false.
 * openNativeSession instead registers its own callback on each call; that callback fetches the
 * bridge straight from the component and opens the session there, so it does not depend on
 * nativeRef having been set.
 */
package app.process;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import report.SessionData;
import report.TimeSummary;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link app.process.NativeBridge} implementation that defers operations until the native component provider
 * becomes available.
 */
public final class DeferredNativeBridge implements NativeBridge {

  /**
   * Returned while no bridge is set. Every getter here, including getSessionMetadata, returns
   * null, so callers must check each result.
   */
  private static final SessionFiles EMPTY_SESSION_FILES =
      new SessionFiles() {

        @Override
        public File getMinidumpFile() {
          return null;
        }

        @Override
        public File getUserDataFile() {
          return null;
        }

        @Override
        public File getAppDataFile() {
          return null;
        }

        @Override
        public File getDeviceDataFile() {
          return null;
        }

        @Override
        public File getOsDataFile() {
          return null;
        }

        @Override
        public File getCrashFile() {
          return null;
        }

        @Override
        public TimeSummary.SessionMetadata getSessionMetadata() {
          return null;
        }
      };

  private final DeferredComponent nativeProvider;
  /**
   * Holds null until the constructor's availability callback sets it to the component's bridge.
   */
  private final AtomicReference<NativeBridge> nativeRef = new AtomicReference<>(null);

  public DeferredNativeBridge(DeferredComponent nativeProvider) {
    this.nativeProvider = nativeProvider;
    nativeProvider.whenAvailable(
        (component) -> {
          onNativeComponentAvailable(component);
        });
  }

  private void onNativeComponentAvailable(ComponentProvider component) {
    NoteType.getLogger().debug("Crashlytics native component now available.");
    nativeRef.set((NativeBridge) component.get());
  }

  @Override
  public void openNativeSession(
      final String sessionId,
      final String reportPath,
      final long startTimeEpochMs,
      final SessionData sessionData) {
    NoteType.getLogger().verbose("Deferring native open session: " + sessionId);
    nativeProvider.whenAvailable(
        (component) -> {
          openSessionOnNative(sessionId, reportPath, startTimeEpochMs, sessionData, component);
        });
  }

  private static void openSessionOnNative(
      String sessionId,
      String reportPath,
      long startTimeEpochMs,
      SessionData sessionData,
      ComponentProvider nativeComponent) {
    NativeBridge nativeBridge = (NativeBridge) nativeComponent.get();
    nativeBridge.openNativeSession(sessionId, reportPath, startTimeEpochMs, sessionData);
  }

  @Override
  public SessionFiles getSessionFiles(String sessionId) {
    // Read once into a local, so the null check and the delegated call use the same bridge even if
    // nativeRef changes between them.
    NativeBridge nativeBridge = nativeRef.get();
    if (nativeBridge == null) {
      return EMPTY_SESSION_FILES;
    }
    return nativeBridge.getSessionFiles(sessionId);
  }

  @Override
  public boolean isNativeCrashPresent() {
    NativeBridge nativeBridge = nativeRef.get();
    // Short-circuits to false while no bridge has been set, without touching the component.
    return nativeBridge != null && nativeBridge.isNativeCrashPresent();
  }

  @Override
  public boolean hasSessionData(String sessionId) {
    NativeBridge nativeBridge = nativeRef.get();
    return nativeBridge != null && nativeBridge.hasSessionData(sessionId);
  }
}
