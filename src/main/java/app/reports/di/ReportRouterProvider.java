/*
 * Lets the generic ComponentFactory path reach ReportPresenterFactory. create wraps a single
 * adapter in an InstanceFactory, which returns that same adapter on every get().
 */
package app.reports.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReportRouterProvider implements ComponentFactory {
    private final ReportPresenterFactory factory;

    ReportRouterProvider(ReportPresenterFactory factory) {
        this.factory = factory;
    }

    public static Provider create(ReportPresenterFactory factory) {
        return InstanceFactory.create(new ReportRouterProvider(factory));
    }

    /**
     * A UiState that is not a TaskBulkActionsState throws ClassCastException at this cast.
     */
    @Override
    public BaseViewModel create(UiState state) {
        return route((TaskBulkActionsState) state);
    }

    public BulkActionsViewModel route(TaskBulkActionsState state) {
        return factory.createUploader(state);
    }
}
