package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.ConfigApi;

public final class ConfigApiFactory implements ui.e_2<ConfigApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public ConfigApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static ConfigApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new ConfigApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static ConfigApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideConfigApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public ConfigApi get() {
        return provide(delegate.get());
    }
}
