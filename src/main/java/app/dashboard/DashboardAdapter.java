/*
 * Adapts the generic ComponentFactory call into a DashboardComponentFactory build, returning the
 * TaskDetailViewModel as a BaseViewModel. createProvider wraps one adapter in Dagger's
 * InstanceFactory, so that provider hands out the same adapter on every request.
 */
package app.dashboard;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DashboardAdapter implements ComponentFactory {
  private final DashboardComponentFactory dashboardComponentFactory;

  DashboardAdapter(DashboardComponentFactory dashboardComponentFactory) {
    this.dashboardComponentFactory = dashboardComponentFactory;
  }

  public static Provider createProvider(
      DashboardComponentFactory dashboardComponentFactory) {
    return InstanceFactory.create(new DashboardAdapter(dashboardComponentFactory));
  }

  @Override
  public BaseViewModel create(UiState params) {
    // Throws ClassCastException for any other UiState subtype; a null params passes the cast and
    // reaches build as null.
    return buildDashboard((ViewTaskState) params);
  }

  public TaskDetailViewModel buildDashboard(ViewTaskState params) {
    return dashboardComponentFactory.build(params);
  }
}
