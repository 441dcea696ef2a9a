/*
 * Builds a BulkActionsViewModel from a TaskBulkActionsState chosen at call time plus three
 * dependencies taken from providers. The constructor and create only store the providers.
 * createUploader calls get() once on each provider per call and passes the state first, then the
 * three results, to newInstance, which runs the view model's constructor.
 */
package app.reports.di;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.interactor.ActionDispatcher;

import checklist.ShiftSchedulingView;

public final class ReportPresenterFactory {
  private final Provider<EmployeeCache> dataProvider;

  private final Provider<ActionDispatcher> routerProvider;

  private final Provider<ShiftSchedulingView> reportProvider;

  public ReportPresenterFactory(Provider<EmployeeCache> dataProvider,
      Provider<ActionDispatcher> routerProvider, Provider<ShiftSchedulingView> reportProvider) {
    this.dataProvider = dataProvider;
    this.routerProvider = routerProvider;
    this.reportProvider = reportProvider;
  }

  public static ReportPresenterFactory create(Provider<EmployeeCache> dataProvider,
      Provider<ActionDispatcher> routerProvider, Provider<ShiftSchedulingView> reportProvider) {
    return new ReportPresenterFactory(dataProvider, routerProvider, reportProvider);
  }

  public static BulkActionsViewModel newInstance(TaskBulkActionsState state, EmployeeCache data,
      ActionDispatcher router, ShiftSchedulingView report) {
    return new BulkActionsViewModel(state, data, router, report);
  }

  /**
   * Every call returns a new view model, even when the same state object is passed twice.
   */
  public BulkActionsViewModel createUploader(TaskBulkActionsState state) {
    return newInstance(state, dataProvider.get(), routerProvider.get(), reportProvider.get());
  }
}
