/*
 * Dagger factory that, despite its name, yields PlacesRepository. get resolves a Places SDK
 * PlacesClient and a CornerPoints, casts them, and passes them to newInstance, which builds a new
 * repository on every call.
 */
package app.geofence;

import com.google.android.libraries.places.api.net.PlacesClient;

import app.geo.CornerPoints;

import dagger.internal.Factory;

public final class PlacesSearchFactory implements Factory {
    private final javax.inject.Provider placesClientProvider;
    private final javax.inject.Provider cornerPointsProvider;

    public PlacesSearchFactory(javax.inject.Provider placesClientProvider, javax.inject.Provider cornerPointsProvider) {
        this.placesClientProvider = placesClientProvider;
        this.cornerPointsProvider = cornerPointsProvider;
    }

    public static PlacesSearchFactory create(javax.inject.Provider placesClientProvider, javax.inject.Provider cornerPointsProvider) {
        return new PlacesSearchFactory(placesClientProvider, cornerPointsProvider);
    }

    /**
     * Direct construction path for callers that already hold both values; the order is the client
     * first, then the CornerPoints.
     */
    public static PlacesRepository newInstance(PlacesClient placesClient, CornerPoints cornerPoints) {
        return new PlacesRepository(placesClient, cornerPoints);
    }

    @Override
    public PlacesRepository get() {
        return newInstance((PlacesClient) placesClientProvider.get(), (CornerPoints) cornerPointsProvider.get());
    }
}
