package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.GeofenceApi;

public final class GeofenceApiFactory implements ui.e_2<GeofenceApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public GeofenceApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static GeofenceApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new GeofenceApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static GeofenceApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideGeofenceApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public GeofenceApi get() {
        return provide(delegate.get());
    }
}
