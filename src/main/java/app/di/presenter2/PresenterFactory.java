/*
 * Builds a SettingsViewModel from a SettingsState that the caller supplies, plus eight
 * dependencies read from providers, including the Android Application and a MainView. It is not a
 * Dagger Factory itself, because the state exists only at request time. PresenterProvider keeps
 * one instance and forwards each request here. Every get call resolves all eight providers again
 * and constructs a new view model via newInstance, so the providers alone decide whether
 * dependencies are shared.
 */
package app.di.presenter2;

import android.app.Application;

import app.account.EmployeeSaveUseCase;
import app.account.LogoutUseCase;
import app.auth.storage.EmployeeCache;
import app.auth.storage.ProfileCache;
import app.di.timecard.CurrentTimeCardCache;
import me.Dismissible;

import javax.inject.Provider;

public final class PresenterFactory {
  private final Provider<ProfileCache> profileCacheProvider;

  private final Provider<EmployeeCache> employeeCacheProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Dismissible> dismissibleProvider;

  private final Provider<CurrentTimeCardCache> currentTimeCardCacheProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<EmployeeSaveUseCase> employeeSaveUseCaseProvider;

  /**
   * The view is obtained through a provider like the other dependencies. Whatever MainView the
   * binding returns at the moment get runs is the one handed to the view model.
   */
  private final Provider<MainView> mainViewProvider;

  public PresenterFactory(Provider<ProfileCache> profileCacheProvider,
      Provider<EmployeeCache> employeeCacheProvider, Provider<Application> applicationProvider,
      Provider<Dismissible> dismissibleProvider,
      Provider<CurrentTimeCardCache> currentTimeCardCacheProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<EmployeeSaveUseCase> employeeSaveUseCaseProvider,
      Provider<MainView> mainViewProvider) {
    this.profileCacheProvider = profileCacheProvider;
    this.employeeCacheProvider = employeeCacheProvider;
    this.applicationProvider = applicationProvider;
    this.dismissibleProvider = dismissibleProvider;
    this.currentTimeCardCacheProvider = currentTimeCardCacheProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.employeeSaveUseCaseProvider = employeeSaveUseCaseProvider;
    this.mainViewProvider = mainViewProvider;
  }

  /**
   * Providers are read in field order. state is passed through unchecked and comes first, followed
   * by the eight dependencies in the constructor's order.
   */
  public SettingsViewModel get(SettingsState state) {
    return newInstance(state, profileCacheProvider.get(), employeeCacheProvider.get(), applicationProvider.get(), dismissibleProvider.get(), currentTimeCardCacheProvider.get(), logoutUseCaseProvider.get(), employeeSaveUseCaseProvider.get(), mainViewProvider.get());
  }

  public static PresenterFactory create(Provider<ProfileCache> profileCacheProvider,
      Provider<EmployeeCache> employeeCacheProvider, Provider<Application> applicationProvider,
      Provider<Dismissible> dismissibleProvider,
      Provider<CurrentTimeCardCache> currentTimeCardCacheProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<EmployeeSaveUseCase> employeeSaveUseCaseProvider,
      Provider<MainView> mainViewProvider) {
    return new PresenterFactory(profileCacheProvider, employeeCacheProvider, applicationProvider, dismissibleProvider, currentTimeCardCacheProvider, logoutUseCaseProvider, employeeSaveUseCaseProvider, mainViewProvider);
  }

  /**
   * Can be used without providers when all dependencies are already at hand. The parameter order
   * must follow the SettingsViewModel constructor exactly, since every argument is forwarded by
   * position.
   */
  public static SettingsViewModel newInstance(SettingsState state, ProfileCache profileCache,
      EmployeeCache employeeCache, Application application, Dismissible dismissible,
      CurrentTimeCardCache currentTimeCardCache, LogoutUseCase logoutUseCase,
      EmployeeSaveUseCase employeeSaveUseCase, MainView mainView) {
    return new SettingsViewModel(state, profileCache, employeeCache, application, dismissible, currentTimeCardCache, logoutUseCase, employeeSaveUseCase, mainView);
  }
}
