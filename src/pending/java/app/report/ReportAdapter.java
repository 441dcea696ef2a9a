package app.report;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import di.FactoryProvider;
import di.ProviderFactories;

public final class ReportAdapter implements ComponentFactory {

    private final ReportRequestFactory factory;

    ReportAdapter(ReportRequestFactory factory) {
        this.factory = factory;
    }

    @Override
    public BaseViewModel create(UiState initialState) {
        // The cast throws ClassCastException unless the state is a TaskChecklistState.
        return execute((TaskChecklistState) initialState);
    }

    public TaskChecklistViewModel execute(TaskChecklistState initialState) {
        return this.factory.build(initialState);
    }

    /**
     * Wraps this adapter so that it can be handed out as a FactoryProvider.
     */
    public static FactoryProvider create(ReportRequestFactory factory) {
        return ProviderFactories.create(new ReportAdapter(factory));
    }
}
