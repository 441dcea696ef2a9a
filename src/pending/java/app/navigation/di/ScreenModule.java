package app.navigation.di;

import Gj.a_2;

import android.app.Application;

import app.account.EmployeeSaveUseCase;
import app.auth.storage.EmployeeCache;
import app.auth.storage.OrgFeaturesCache;
import app.auth.storage.ProfileCache;
import app.di.timecard.CurrentTimeCardCache;
import app.sync.FetchWithRetry;

import common.markers.CompanionHost;

import ui.e_2;

/**
 * Builds a new DeepLinkHandler on every get(). Nothing is held here beyond the providers, so each
 * call yields a distinct handler. The field names do not describe the types they hold; only
 * position counts.
 */
public final class ScreenModule implements e_2<DeepLinkHandler> {
  private final a_2<Application> appProvider;

  private final a_2<CompanionHost> uploadProvider;

  private final a_2<FetchWithRetry> imageLoaderProvider;

  private final a_2<ProfileCache> sessionProvider;

  private final a_2<EmployeeCache> cacheProvider;

  private final a_2<CurrentTimeCardCache> intercomProvider;

  private final a_2<EmployeeSaveUseCase> pushProvider;

  private final a_2<OrgFeaturesCache> jobProvider;

  public ScreenModule(a_2<Application> appProvider,
      a_2<CompanionHost> uploadProvider, a_2<FetchWithRetry> imageLoaderProvider,
      a_2<ProfileCache> sessionProvider, a_2<EmployeeCache> cacheProvider,
      a_2<CurrentTimeCardCache> intercomProvider, a_2<EmployeeSaveUseCase> pushProvider,
      a_2<OrgFeaturesCache> jobProvider) {
    this.appProvider = appProvider;
    this.uploadProvider = uploadProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.intercomProvider = intercomProvider;
    this.pushProvider = pushProvider;
    this.jobProvider = jobProvider;
  }

  public static ScreenModule create(a_2<Application> appProvider,
      a_2<CompanionHost> uploadProvider, a_2<FetchWithRetry> imageLoaderProvider,
      a_2<ProfileCache> sessionProvider, a_2<EmployeeCache> cacheProvider,
      a_2<CurrentTimeCardCache> intercomProvider, a_2<EmployeeSaveUseCase> pushProvider,
      a_2<OrgFeaturesCache> jobProvider) {
    return new ScreenModule(appProvider, uploadProvider, imageLoaderProvider, sessionProvider, cacheProvider, intercomProvider, pushProvider, jobProvider);
  }

  /**
   * All eight parameters have distinct types, so reordering the arguments fails to compile instead
   * of silently miswiring the handler.
   */
  public static DeepLinkHandler provideScreen(Application app, CompanionHost companionManager,
      FetchWithRetry workers, ProfileCache session, EmployeeCache cache,
      CurrentTimeCardCache intercom, EmployeeSaveUseCase push, OrgFeaturesCache clientDependencies) {
    return new DeepLinkHandler(app, companionManager, workers, session, cache, intercom, push, clientDependencies);
  }

  @Override
  public DeepLinkHandler get() {
    // Every provider is read on each call. Java evaluates arguments left to right, so they are
    // read in constructor order.
    return provideScreen(appProvider.get(), uploadProvider.get(), imageLoaderProvider.get(), sessionProvider.get(), cacheProvider.get(), intercomProvider.get(), pushProvider.get(), jobProvider.get());
  }
}
