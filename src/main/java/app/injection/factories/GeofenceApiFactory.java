/*
 * Supplies GeofenceApi to Dagger: get() takes a ServiceFactory from the injected provider, and
 * provide hands it to CheckListState.repository, rejecting a null API with a NullPointerException.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.GeofenceApi;

public final class GeofenceApiFactory implements dagger.internal.Factory<GeofenceApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public GeofenceApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        // Keeps the provider itself, not its value, so resolution is deferred until get().
        this.delegate = delegate;
    }

    public static GeofenceApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new GeofenceApiFactory(delegate);
    }

    public static GeofenceApi provide(ServiceFactory serviceFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideGeofenceApi(serviceFactory));
    }

    @Override
    public GeofenceApi get() {
        return provide(delegate.get());
    }
}
