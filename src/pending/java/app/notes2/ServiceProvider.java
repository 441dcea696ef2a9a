package app.notes2;

import app.auth.storage.EmployeeCache;
import app.auth.storage.OrgFeaturesCache;
import app.core.device.ActivityProvider;
import app.domain.AddressGeocoder;
import app.domain.CurrentLocationProvider;
import app.domain.PlaceSearch;
import app.network.WorkSiteProjectApi;

import ui.e_2;

/**
 * Each get() pulls all seven dependencies again and builds a new PhotoLocationResolver; nothing is
 * cached.
 */
public final class ServiceProvider implements e_2 {
  private final Gj.a_2 activityProvider;
  private final Gj.a_2 employeeCache;
  private final Gj.a_2 orgFeaturesCache;
  private final Gj.a_2 addressGeocoder;
  private final Gj.a_2 placeSearch;
  private final Gj.a_2 currentLocationProvider;
  private final Gj.a_2 workSiteProjectApi;

  /**
   * All seven parameters share one type, so swapping two at a call site compiles but wires the
   * wrong dependency.
   */
  public ServiceProvider(Gj.a_2 activityProvider, Gj.a_2 employeeCache, Gj.a_2 orgFeaturesCache, Gj.a_2 addressGeocoder, Gj.a_2 placeSearch, Gj.a_2 currentLocationProvider, Gj.a_2 workSiteProjectApi) {
    this.activityProvider = activityProvider;
    this.employeeCache = employeeCache;
    this.orgFeaturesCache = orgFeaturesCache;
    this.addressGeocoder = addressGeocoder;
    this.placeSearch = placeSearch;
    this.currentLocationProvider = currentLocationProvider;
    this.workSiteProjectApi = workSiteProjectApi;
  }

  public static ServiceProvider create(Gj.a_2 activityProvider, Gj.a_2 employeeCache, Gj.a_2 orgFeaturesCache, Gj.a_2 addressGeocoder, Gj.a_2 placeSearch, Gj.a_2 currentLocationProvider, Gj.a_2 workSiteProjectApi) {
    return new ServiceProvider(activityProvider, employeeCache, orgFeaturesCache, addressGeocoder, placeSearch, currentLocationProvider, workSiteProjectApi);
  }

  /**
   * Static, so a caller that already holds the resolved dependencies can build a resolver without
   * get().
   */
  public static PhotoLocationResolver createInstance(ActivityProvider activityProvider, EmployeeCache employeeCache, OrgFeaturesCache orgFeaturesCache, AddressGeocoder addressGeocoder, PlaceSearch placeSearch, CurrentLocationProvider currentLocationProvider, WorkSiteProjectApi workSiteProjectApi) {
    return new PhotoLocationResolver(activityProvider, employeeCache, orgFeaturesCache, addressGeocoder, placeSearch, currentLocationProvider, workSiteProjectApi);
  }

  @Override
  public PhotoLocationResolver get() {
    // The casts are the only type check: a field holding the wrong dependency fails here with
    // ClassCastException.
    return createInstance((ActivityProvider)activityProvider.get(), (EmployeeCache)employeeCache.get(), (OrgFeaturesCache)orgFeaturesCache.get(), (AddressGeocoder)addressGeocoder.get(), (PlaceSearch)placeSearch.get(), (CurrentLocationProvider)currentLocationProvider.get(), (WorkSiteProjectApi)workSiteProjectApi.get());
  }
}
