/*
 * Adapts SummaryUseCaseFactory to the generic ComponentFactory interface so an
 * EditGeofenceViewModel can be created from a UiState. createFactoryProvider wraps one adapter in
 * a Dagger provider.
 */
package app.summary.factory;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.Provider;

public final class SummaryUseCaseProvider implements ComponentFactory {
    private final SummaryUseCaseFactory delegateFactory;

    SummaryUseCaseProvider(SummaryUseCaseFactory summaryUseCaseFactory) {
        this.delegateFactory = summaryUseCaseFactory;
    }

    public static Provider createFactoryProvider(SummaryUseCaseFactory summaryUseCaseFactory) {
        // InstanceFactory returns this same adapter on every get.
        return dagger.internal.InstanceFactory.create(new SummaryUseCaseProvider(summaryUseCaseFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // The cast means only a GeofenceSelectionState works here; any other UiState throws
        // ClassCastException.
        return createViewModel((GeofenceSelectionState) uiState);
    }

    public EditGeofenceViewModel createViewModel(GeofenceSelectionState geofenceSelectionState) {
        return this.delegateFactory.get(geofenceSelectionState);
    }
}
