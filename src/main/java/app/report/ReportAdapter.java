/*
 * Fits TaskChecklistViewModel creation into the generic ComponentFactory contract: create narrows
 * the incoming UiState and hands it to ReportRequestFactory, which adds the injected dependencies.
 */
package app.report;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class ReportAdapter implements ComponentFactory {

    private final ReportRequestFactory factory;

    /**
     * Package-private, so code outside the package gets instances through the static create.
     */
    ReportAdapter(ReportRequestFactory factory) {
        this.factory = factory;
    }

    @Override
    public BaseViewModel create(UiState initialState) {
        // The cast throws ClassCastException if any state other than TaskChecklistState arrives.
        return execute((TaskChecklistState) initialState);
    }

    public TaskChecklistViewModel execute(TaskChecklistState initialState) {
        return this.factory.build(initialState);
    }

    /**
     * Wraps this adapter so that it can be handed out as a Provider.
     */
    public static Provider create(ReportRequestFactory factory) {
        return InstanceFactory.create(new ReportAdapter(factory));
    }
}
