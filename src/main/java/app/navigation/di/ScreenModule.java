/*
 * Builds DeepLinkHandler instances from eight dependencies, each held behind its own provider. The
 * constructor and create only store the providers. get() resolves all eight, once each per call
 * and in declaration order, and hands them to provideScreen, which calls the DeepLinkHandler
 * constructor. Each get() therefore yields a new handler, while whether its dependencies are
 * shared depends on how the providers are bound.
 */
package app.navigation.di;

import javax.inject.Provider;

import android.app.Application;

import app.account.EmployeeSaveUseCase;
import app.auth.storage.EmployeeCache;
import app.auth.storage.OrgFeaturesCache;
import app.auth.storage.ProfileCache;
import app.di.timecard.CurrentTimeCardCache;
import app.sync.FetchWithRetry;

import common.markers.CompanionHost;

import dagger.internal.Factory;

public final class ScreenModule implements Factory<DeepLinkHandler> {
  private final Provider<Application> appProvider;

  private final Provider<CompanionHost> uploadProvider;

  private final Provider<FetchWithRetry> imageLoaderProvider;

  private final Provider<ProfileCache> sessionProvider;

  private final Provider<EmployeeCache> cacheProvider;

  private final Provider<CurrentTimeCardCache> intercomProvider;

  private final Provider<EmployeeSaveUseCase> pushProvider;

  private final Provider<OrgFeaturesCache> jobProvider;

  /**
   * Stores the providers without calling them, so a binding that cannot supply a value surfaces
   * only when get() runs.
   */
  public ScreenModule(Provider<Application> appProvider,
      Provider<CompanionHost> uploadProvider, Provider<FetchWithRetry> imageLoaderProvider,
      Provider<ProfileCache> sessionProvider, Provider<EmployeeCache> cacheProvider,
      Provider<CurrentTimeCardCache> intercomProvider, Provider<EmployeeSaveUseCase> pushProvider,
      Provider<OrgFeaturesCache> jobProvider) {
    this.appProvider = appProvider;
    this.uploadProvider = uploadProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.intercomProvider = intercomProvider;
    this.pushProvider = pushProvider;
    this.jobProvider = jobProvider;
  }

  public static ScreenModule create(Provider<Application> appProvider,
      Provider<CompanionHost> uploadProvider, Provider<FetchWithRetry> imageLoaderProvider,
      Provider<ProfileCache> sessionProvider, Provider<EmployeeCache> cacheProvider,
      Provider<CurrentTimeCardCache> intercomProvider, Provider<EmployeeSaveUseCase> pushProvider,
      Provider<OrgFeaturesCache> jobProvider) {
    return new ScreenModule(appProvider, uploadProvider, imageLoaderProvider, sessionProvider, cacheProvider, intercomProvider, pushProvider, jobProvider);
  }

  /**
   * Forwards its eight arguments positionally to the DeepLinkHandler constructor. The parameter
   * names here differ from the field names used in get(), so match them by position, not by name.
   * For example, the value from uploadProvider arrives as companionManager, and the value from
   * jobProvider arrives as clientDependencies.
   */
  public static DeepLinkHandler provideScreen(Application app, CompanionHost companionManager,
      FetchWithRetry workers, ProfileCache session, EmployeeCache cache,
      CurrentTimeCardCache intercom, EmployeeSaveUseCase push, OrgFeaturesCache clientDependencies) {
    return new DeepLinkHandler(app, companionManager, workers, session, cache, intercom, push, clientDependencies);
  }

  @Override
  public DeepLinkHandler get() {
    return provideScreen(appProvider.get(), uploadProvider.get(), imageLoaderProvider.get(), sessionProvider.get(), cacheProvider.get(), intercomProvider.get(), pushProvider.get(), jobProvider.get());
  }
}
