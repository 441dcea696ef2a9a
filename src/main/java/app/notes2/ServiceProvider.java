/*
 * Supplies PhotoLocationResolver instances through Dagger's Factory interface. The constructor or
 * static create stores seven providers without resolving them; each get call resolves all seven in
 * a fixed order and passes the results to createInstance, which constructs a new resolver. Nothing
 * is cached here, so every call yields a separate resolver, and any sharing is left to whatever
 * holds this factory.
 */
package app.notes2;

import app.auth.storage.EmployeeCache;
import app.auth.storage.OrgFeaturesCache;
import app.core.device.ActivityProvider;
import app.domain.AddressGeocoder;
import app.domain.CurrentLocationProvider;
import app.domain.PlaceSearch;
import app.network.WorkSiteProjectApi;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory {
  /**
   * Providers are stored unresolved so their values are fetched only when get runs, not when the
   * factory is built.
   */
  private final javax.inject.Provider activityProvider;
  private final javax.inject.Provider employeeCache;
  private final javax.inject.Provider orgFeaturesCache;
  private final javax.inject.Provider addressGeocoder;
  private final javax.inject.Provider placeSearch;
  private final javax.inject.Provider currentLocationProvider;
  private final javax.inject.Provider workSiteProjectApi;

  public ServiceProvider(javax.inject.Provider activityProvider, javax.inject.Provider employeeCache, javax.inject.Provider orgFeaturesCache, javax.inject.Provider addressGeocoder, javax.inject.Provider placeSearch, javax.inject.Provider currentLocationProvider, javax.inject.Provider workSiteProjectApi) {
    this.activityProvider = activityProvider;
    this.employeeCache = employeeCache;
    this.orgFeaturesCache = orgFeaturesCache;
    this.addressGeocoder = addressGeocoder;
    this.placeSearch = placeSearch;
    this.currentLocationProvider = currentLocationProvider;
    this.workSiteProjectApi = workSiteProjectApi;
  }

  /**
   * Arguments are positional and all share the raw Provider type, so they must follow the
   * constructor's order; swapping two still compiles but surfaces as a ClassCastException in get.
   */
  public static ServiceProvider create(javax.inject.Provider activityProvider, javax.inject.Provider employeeCache, javax.inject.Provider orgFeaturesCache, javax.inject.Provider addressGeocoder, javax.inject.Provider placeSearch, javax.inject.Provider currentLocationProvider, javax.inject.Provider workSiteProjectApi) {
    return new ServiceProvider(activityProvider, employeeCache, orgFeaturesCache, addressGeocoder, placeSearch, currentLocationProvider, workSiteProjectApi);
  }

  public static PhotoLocationResolver createInstance(ActivityProvider activityProvider, EmployeeCache employeeCache, OrgFeaturesCache orgFeaturesCache, AddressGeocoder addressGeocoder, PlaceSearch placeSearch, CurrentLocationProvider currentLocationProvider, WorkSiteProjectApi workSiteProjectApi) {
    return new PhotoLocationResolver(activityProvider, employeeCache, orgFeaturesCache, addressGeocoder, placeSearch, currentLocationProvider, workSiteProjectApi);
  }

  @Override
  public PhotoLocationResolver get() {
    // Each provider's result is cast to the parameter type createInstance declares, so a provider
    // yielding the wrong type fails here rather than when the factory is built.
    return createInstance((ActivityProvider)activityProvider.get(), (EmployeeCache)employeeCache.get(), (OrgFeaturesCache)orgFeaturesCache.get(), (AddressGeocoder)addressGeocoder.get(), (PlaceSearch)placeSearch.get(), (CurrentLocationProvider)currentLocationProvider.get(), (WorkSiteProjectApi)workSiteProjectApi.get());
  }
}
