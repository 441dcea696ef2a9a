/*
 * Dagger factory that builds a LocationAccessController from an ActivityProvider, a
 * LocationPermissionRequest, a BackgroundLocationPermissionRequest and a LocationSettingsCheck.
 * The factory only stores providers, and each get call resolves all four and returns a new
 * controller.
 */
package app.di12;

import app.core.device.ActivityProvider;
import app.location.permission.BackgroundLocationPermissionRequest;
import app.location.permission.LocationPermissionRequest;
import app.location.permission.LocationSettingsCheck;
import dagger.internal.Factory;

public final class ReportViewModelFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  /**
   * p0 to p3 must follow the controller's parameter order: activity source, foreground permission,
   * background permission, then settings check. The raw providers give no compile-time check of
   * that order.
   */
  public ReportViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
  }

  public static ReportViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2,
      javax.inject.Provider p3) {
    return new ReportViewModelFactory(p0, p1, p2, p3);
  }

  public static LocationAccessController newInstance(ActivityProvider p0,
      LocationPermissionRequest p1, BackgroundLocationPermissionRequest p2,
      LocationSettingsCheck p3) {
    return new LocationAccessController(p0, p1, p2, p3);
  }

  @Override
  public LocationAccessController get() {
    // The providers are resolved in order A through D, so a failure in one means the later
    // providers are never asked.
    return newInstance((ActivityProvider) providerA.get(), (LocationPermissionRequest) providerB.get(), (BackgroundLocationPermissionRequest) providerC.get(), (LocationSettingsCheck) providerD.get());
  }
}
