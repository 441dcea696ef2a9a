package app.summary.factory;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.j_2;

public final class SummaryUseCaseProvider implements ComponentFactory {
    private final SummaryUseCaseFactory delegateFactory;

    /**
     * Package-private; outside code obtains one only through createFactoryProvider.
     */
    SummaryUseCaseProvider(SummaryUseCaseFactory summaryUseCaseFactory) {
        this.delegateFactory = summaryUseCaseFactory;
    }

    public static j_2 createFactoryProvider(SummaryUseCaseFactory summaryUseCaseFactory) {
        return ui.f_2.a(new SummaryUseCaseProvider(summaryUseCaseFactory));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // Any state other than GeofenceSelectionState makes this cast throw ClassCastException.
        return createViewModel((GeofenceSelectionState) uiState);
    }

    public EditGeofenceViewModel createViewModel(GeofenceSelectionState geofenceSelectionState) {
        return this.delegateFactory.get(geofenceSelectionState);
    }
}
