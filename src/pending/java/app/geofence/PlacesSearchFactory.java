package app.geofence;

import com.google.android.libraries.places.api.net.PlacesClient;

import app.geo.CornerPoints;

import ui.e_2;

/**
 * Despite its name, each get() returns a new PlacesRepository built from a PlacesClient and
 * CornerPoints.
 */
public final class PlacesSearchFactory implements e_2 {
    private final Gj.a_2 placesClientProvider;
    private final Gj.a_2 cornerPointsProvider;

    public PlacesSearchFactory(Gj.a_2 placesClientProvider, Gj.a_2 cornerPointsProvider) {
        this.placesClientProvider = placesClientProvider;
        this.cornerPointsProvider = cornerPointsProvider;
    }

    public static PlacesSearchFactory create(Gj.a_2 placesClientProvider, Gj.a_2 cornerPointsProvider) {
        return new PlacesSearchFactory(placesClientProvider, cornerPointsProvider);
    }

    public static PlacesRepository newInstance(PlacesClient placesClient, CornerPoints cornerPoints) {
        return new PlacesRepository(placesClient, cornerPoints);
    }

    /**
     * Both values are fetched on every call; a mismatched type throws ClassCastException.
     */
    @Override
    public PlacesRepository get() {
        return newInstance((PlacesClient) placesClientProvider.get(), (CornerPoints) cornerPointsProvider.get());
    }
}
