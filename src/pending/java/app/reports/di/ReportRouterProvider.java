package app.reports.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.f_2;
import ui.j_2;

public final class ReportRouterProvider implements ComponentFactory {
    private final ReportPresenterFactory factory;

    ReportRouterProvider(ReportPresenterFactory factory) {
        this.factory = factory;
    }

    public static j_2 create(ReportPresenterFactory factory) {
        return f_2.a(new ReportRouterProvider(factory));
    }

    @Override
    public BaseViewModel create(UiState state) {
        // The cast throws ClassCastException for any UiState that is not a TaskBulkActionsState.
        return route((TaskBulkActionsState) state);
    }

    /**
     * Delegates to createUploader, which builds a new view model on each call.
     */
    public BulkActionsViewModel route(TaskBulkActionsState state) {
        return factory.createUploader(state);
    }
}
