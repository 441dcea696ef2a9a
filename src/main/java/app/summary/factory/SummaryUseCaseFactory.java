/*
 * Factory that builds EditGeofenceViewModel from a caller-supplied GeofenceSelectionState plus
 * three injected dependencies: place search, a paged list loader and the scheduling view. get
 * takes one value from each raw provider per call, casts it, and passes all four to newInstance,
 * which only calls the constructor. create is a static wrapper around this class's constructor.
 */
package app.summary.factory;

import javax.inject.Provider;

import app.chart.format.SchedulingView;
import app.domain.PagedListLoader;
import app.domain.PlaceSearch;

public final class SummaryUseCaseFactory {
    private final Provider placeSearchProvider;
    private final Provider pagedListLoaderProvider;
    private final Provider schedulingViewProvider;

    public SummaryUseCaseFactory(Provider placeSearchProvider, Provider pagedListLoaderProvider, Provider schedulingViewProvider) {
        this.placeSearchProvider = placeSearchProvider;
        this.pagedListLoaderProvider = pagedListLoaderProvider;
        this.schedulingViewProvider = schedulingViewProvider;
    }

    public static SummaryUseCaseFactory create(Provider placeSearchProvider, Provider pagedListLoaderProvider, Provider schedulingViewProvider) {
        return new SummaryUseCaseFactory(placeSearchProvider, pagedListLoaderProvider, schedulingViewProvider);
    }

    public static EditGeofenceViewModel newInstance(GeofenceSelectionState geofenceSelectionState, PlaceSearch placeSearch, PagedListLoader pagedListLoader, SchedulingView schedulingView) {
        return new EditGeofenceViewModel(geofenceSelectionState, placeSearch, pagedListLoader, schedulingView);
    }

    public EditGeofenceViewModel get(GeofenceSelectionState geofenceSelectionState) {
        // A provider that yields the wrong type fails here with ClassCastException. The argument
        // order must match the view model constructor, with the state first.
        return newInstance(geofenceSelectionState, (PlaceSearch) this.placeSearchProvider.get(), (PagedListLoader) this.pagedListLoaderProvider.get(), (SchedulingView) this.schedulingViewProvider.get());
    }
}
