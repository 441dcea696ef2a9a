/*
 * Builds a TasksViewModel from an initial TasksState plus seven dependencies pulled from
 * providers. The constructor and static create only store the providers, and nothing is resolved
 * until createPresenter. createPresenter calls each provider once and passes the results to
 * newPresenter, the single place the view model is constructed. Whether view models share
 * dependencies depends on what each bound provider returns.
 */
package paging;

import app.auth.storage.EmployeeCache;

import app.interactor.ActionDispatcher;
import app.interactor.FilteredPageRefresher;

import checklist.ShiftSchedulingView;

import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState;
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksViewModel;

import android.app.Application;

public final class TasksViewPresenterFactory {
  /**
   * The raw-typed fields drop the generic parameters, so types are enforced only by the casts in
   * createPresenter. A wrongly bound provider therefore fails with ClassCastException when a
   * presenter is built, not when the factory is built.
   */
  private final inject.Provider cacheProvider;
  private final inject.Provider contextProvider;
  private final inject.Provider repositoryProvider;
  private final inject.Provider gatewayProvider;
  private final inject.Provider cacheHolderProvider;
  private final inject.Provider statusCacheProvider;
  private final inject.Provider analyticsProvider;

  public TasksViewPresenterFactory(
      inject.Provider<EmployeeCache> cacheProvider,
      inject.Provider<Application> contextProvider,
      inject.Provider<FilteredPageRefresher> repositoryProvider,
      inject.Provider<ActionDispatcher> gatewayProvider,
      inject.Provider<ScheduleCache> cacheHolderProvider,
      inject.Provider<StatusCache> statusCacheProvider,
      inject.Provider<ShiftSchedulingView> analyticsProvider) {

    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.cacheHolderProvider = cacheHolderProvider;
    this.statusCacheProvider = statusCacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Providers are queried in parameter order on every call, so two calls may get different
   * instances. For example, a ScheduleCacheProvider binding would give each view model a new
   * ScheduleCache.
   */
  public TasksViewModel createPresenter(TasksState initialState) {
    return newPresenter(
        initialState,
        (EmployeeCache) cacheProvider.get(),
        (Application) contextProvider.get(),
        (FilteredPageRefresher) repositoryProvider.get(),
        (ActionDispatcher) gatewayProvider.get(),
        (ScheduleCache) cacheHolderProvider.get(),
        (StatusCache) statusCacheProvider.get(),
        (ShiftSchedulingView) analyticsProvider.get());
  }

  /**
   * Static twin of the constructor; it resolves nothing.
   */
  public static TasksViewPresenterFactory create(
      inject.Provider<EmployeeCache> cacheProvider,
      inject.Provider<Application> contextProvider,
      inject.Provider<FilteredPageRefresher> repositoryProvider,
      inject.Provider<ActionDispatcher> gatewayProvider,
      inject.Provider<ScheduleCache> cacheHolderProvider,
      inject.Provider<StatusCache> statusCacheProvider,
      inject.Provider<ShiftSchedulingView> analyticsProvider) {
    return new TasksViewPresenterFactory(
        cacheProvider,
        contextProvider,
        repositoryProvider,
        gatewayProvider,
        cacheHolderProvider,
        statusCacheProvider,
        analyticsProvider);
  }

  /**
   * Lets callers that already hold every dependency skip the providers.
   */
  public static TasksViewModel newPresenter(
      TasksState initialState,
      EmployeeCache cache,
      Application context,
      FilteredPageRefresher repository,
      ActionDispatcher gateway,
      ScheduleCache cacheHolder,
      StatusCache statusCache,
      ShiftSchedulingView analytics) {
    return new TasksViewModel(
        initialState,
        cache,
        context,
        repository,
        gateway,
        cacheHolder,
        statusCache,
        analytics);
  }
}
