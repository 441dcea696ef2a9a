package app.dashboard;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.f_2;
import ui.j_2;

/**
 * Adapts the generic ComponentFactory contract to DashboardComponentFactory.
 */
public final class DashboardAdapter implements ComponentFactory {
  private final DashboardComponentFactory dashboardComponentFactory;

  DashboardAdapter(DashboardComponentFactory dashboardComponentFactory) {
    this.dashboardComponentFactory = dashboardComponentFactory;
  }

  public static j_2 createProvider(
      DashboardComponentFactory dashboardComponentFactory) {
    return f_2.a(new DashboardAdapter(dashboardComponentFactory));
  }

  @Override
  public BaseViewModel handle(UiState params) {
    // Only ViewTaskState is accepted. Any other UiState throws ClassCastException.
    return buildDashboard((ViewTaskState) params);
  }

  public TaskDetailViewModel buildDashboard(ViewTaskState params) {
    return dashboardComponentFactory.build(params);
  }
}
