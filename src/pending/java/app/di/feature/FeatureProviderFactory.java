/*
 * Supplies FirstLocationTracker objects as a Dagger Factory from seven providers: an
 * AppStateNotifier, the Android Application, a TimeCardLocationApi, an EmployeeCache, a
 * CurrentTimeCardCache, a TrackingSession and a FirstLocationSessionPreference. The last three are
 * the types that TimeCardServiceFactory, TimeCardProviderFactory and ViewProviderFactory build.
 * Each get call resolves all seven providers in field order and passes them to newInstance, which
 * constructs a new tracker.
 */
package app.di.feature;

import android.app.Application;

import app.auth.storage.EmployeeCache;
import app.cache.AppStateNotifier;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TrackingSession;
import app.timecard.api.TimeCardLocationApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeatureProviderFactory implements Factory<FirstLocationTracker> {
  private final Provider<AppStateNotifier> appStateNotifierProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<TimeCardLocationApi> timeCardLocationApiProvider;
  private final Provider<EmployeeCache> employeeCacheProvider;
  private final Provider<CurrentTimeCardCache> currentTimeCardCacheProvider;
  private final Provider<TrackingSession> trackingSessionProvider;
  private final Provider<FirstLocationSessionPreference> sessionPreferenceProvider;

  /**
   * The constructor only stores the providers; none of them is resolved until get runs.
   */
  public FeatureProviderFactory(Provider<AppStateNotifier> appStateNotifierProvider, Provider<Application> applicationProvider, Provider<TimeCardLocationApi> timeCardLocationApiProvider, Provider<EmployeeCache> employeeCacheProvider, Provider<CurrentTimeCardCache> currentTimeCardCacheProvider, Provider<TrackingSession> trackingSessionProvider, Provider<FirstLocationSessionPreference> sessionPreferenceProvider) {
    this.appStateNotifierProvider = appStateNotifierProvider;
    this.applicationProvider = applicationProvider;
    this.timeCardLocationApiProvider = timeCardLocationApiProvider;
    this.employeeCacheProvider = employeeCacheProvider;
    this.currentTimeCardCacheProvider = currentTimeCardCacheProvider;
    this.trackingSessionProvider = trackingSessionProvider;
    this.sessionPreferenceProvider = sessionPreferenceProvider;
  }

  @Override
  public FirstLocationTracker get() {
    // Providers are read in declaration order, so any side effects of building a dependency happen
    // in that order, all before the tracker constructor runs.
    return newInstance(appStateNotifierProvider.get(), applicationProvider.get(), timeCardLocationApiProvider.get(), employeeCacheProvider.get(), currentTimeCardCacheProvider.get(), trackingSessionProvider.get(), sessionPreferenceProvider.get());
  }

  public static FeatureProviderFactory create(Provider<AppStateNotifier> appStateNotifierProvider,
      Provider<Application> applicationProvider,
      Provider<TimeCardLocationApi> timeCardLocationApiProvider,
      Provider<EmployeeCache> employeeCacheProvider,
      Provider<CurrentTimeCardCache> currentTimeCardCacheProvider,
      Provider<TrackingSession> trackingSessionProvider,
      Provider<FirstLocationSessionPreference> sessionPreferenceProvider) {
    return new FeatureProviderFactory(appStateNotifierProvider, applicationProvider, timeCardLocationApiProvider, employeeCacheProvider, currentTimeCardCacheProvider, trackingSessionProvider, sessionPreferenceProvider);
  }

  /**
   * This method is static, so a tracker can be built directly from concrete dependencies without
   * the providers. The parameter order mirrors the FirstLocationTracker constructor.
   */
  public static FirstLocationTracker newInstance(AppStateNotifier appStateNotifier,
      Application application, TimeCardLocationApi timeCardLocationApi,
      EmployeeCache employeeCache, CurrentTimeCardCache currentTimeCardCache,
      TrackingSession trackingSession,
      FirstLocationSessionPreference sessionPreference) {
    return new FirstLocationTracker(appStateNotifier, application, timeCardLocationApi, employeeCache, currentTimeCardCache, trackingSession, sessionPreference);
  }
}
