/*
 * Factory that builds GeofenceSelectionViewModel. Three providers supply the page action use case,
 * the place search and the scheduling view, while the caller supplies the EditGeofenceState. get
 * pulls one value from each provider on every call and hands all four to newInstance, which only
 * calls the constructor. create is a static wrapper around this class's constructor.
 */
package app.summary.factory;

import javax.inject.Provider;

import app.chart.format.SchedulingView;
import app.domain.PageActionUseCase;
import app.domain.PlaceSearch;

public final class AttendanceUseCaseFactory {
    private final Provider pageActionUseCaseProvider;
    private final Provider placeSearchProvider;
    private final Provider schedulingViewProvider;

    public AttendanceUseCaseFactory(Provider pageActionUseCaseProvider, Provider placeSearchProvider, Provider schedulingViewProvider) {
        this.pageActionUseCaseProvider = pageActionUseCaseProvider;
        this.placeSearchProvider = placeSearchProvider;
        this.schedulingViewProvider = schedulingViewProvider;
    }

    public static AttendanceUseCaseFactory create(Provider pageActionUseCaseProvider, Provider placeSearchProvider, Provider schedulingViewProvider) {
        return new AttendanceUseCaseFactory(pageActionUseCaseProvider, placeSearchProvider, schedulingViewProvider);
    }

    public static GeofenceSelectionViewModel newInstance(EditGeofenceState editGeofenceState, PageActionUseCase pageActionUseCase, PlaceSearch placeSearch, SchedulingView schedulingView) {
        return new GeofenceSelectionViewModel(editGeofenceState, pageActionUseCase, placeSearch, schedulingView);
    }

    /**
     * The providers are raw, so each result is cast, and a provider of the wrong type fails here
     * with ClassCastException rather than at construction. Every call asks each provider again.
     */
    public GeofenceSelectionViewModel get(EditGeofenceState editGeofenceState) {
        return newInstance(editGeofenceState, (PageActionUseCase) this.pageActionUseCaseProvider.get(), (PlaceSearch) this.placeSearchProvider.get(), (SchedulingView) this.schedulingViewProvider.get());
    }
}
