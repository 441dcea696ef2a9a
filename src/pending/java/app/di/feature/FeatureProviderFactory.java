package app.di.feature;

import android.app.Application;

import app.auth.storage.EmployeeCache;
import app.cache.AppStateNotifier;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TrackingSession;
import app.timecard.api.TimeCardLocationApi;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new FirstLocationTracker on every get(). The same package's ViewProviderFactory and the
 * timecard package's TrackingSession and CurrentTimeCardCache factories build three of its inputs.
 */
public final class FeatureProviderFactory implements e_2<FirstLocationTracker> {
  private final a_2<AppStateNotifier> appStateNotifierProvider;
  private final a_2<Application> applicationProvider;
  private final a_2<TimeCardLocationApi> timeCardLocationApiProvider;
  private final a_2<EmployeeCache> employeeCacheProvider;
  private final a_2<CurrentTimeCardCache> currentTimeCardCacheProvider;
  private final a_2<TrackingSession> trackingSessionProvider;
  private final a_2<FirstLocationSessionPreference> sessionPreferenceProvider;

  /**
   * The constructor only stores the seven dependencies, so nothing is resolved until get() runs.
   */
  public FeatureProviderFactory(a_2<AppStateNotifier> appStateNotifierProvider, a_2<Application> applicationProvider, a_2<TimeCardLocationApi> timeCardLocationApiProvider, a_2<EmployeeCache> employeeCacheProvider, a_2<CurrentTimeCardCache> currentTimeCardCacheProvider, a_2<TrackingSession> trackingSessionProvider, a_2<FirstLocationSessionPreference> sessionPreferenceProvider) {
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
    // All seven are resolved again on each call, in the constructor's positional order. The types
    // are all distinct, so a swapped argument fails to compile.
    return newInstance(appStateNotifierProvider.get(), applicationProvider.get(), timeCardLocationApiProvider.get(), employeeCacheProvider.get(), currentTimeCardCacheProvider.get(), trackingSessionProvider.get(), sessionPreferenceProvider.get());
  }

  public static FeatureProviderFactory create(a_2<AppStateNotifier> appStateNotifierProvider,
      a_2<Application> applicationProvider,
      a_2<TimeCardLocationApi> timeCardLocationApiProvider,
      a_2<EmployeeCache> employeeCacheProvider,
      a_2<CurrentTimeCardCache> currentTimeCardCacheProvider,
      a_2<TrackingSession> trackingSessionProvider,
      a_2<FirstLocationSessionPreference> sessionPreferenceProvider) {
    return new FeatureProviderFactory(appStateNotifierProvider, applicationProvider, timeCardLocationApiProvider, employeeCacheProvider, currentTimeCardCacheProvider, trackingSessionProvider, sessionPreferenceProvider);
  }

  /**
   * Parameter order must match the FirstLocationTracker constructor, because newInstance forwards
   * its arguments positionally.
   */
  public static FirstLocationTracker newInstance(AppStateNotifier appStateNotifier,
      Application application, TimeCardLocationApi timeCardLocationApi,
      EmployeeCache employeeCache, CurrentTimeCardCache currentTimeCardCache,
      TrackingSession trackingSession,
      FirstLocationSessionPreference sessionPreference) {
    return new FirstLocationTracker(appStateNotifier, application, timeCardLocationApi, employeeCache, currentTimeCardCache, trackingSession, sessionPreference);
  }
}
