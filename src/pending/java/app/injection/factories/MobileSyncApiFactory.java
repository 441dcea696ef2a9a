package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.MobileSyncApi;

public final class MobileSyncApiFactory implements ui.e_2<MobileSyncApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public MobileSyncApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static MobileSyncApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new MobileSyncApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static MobileSyncApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideMobileSyncApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public MobileSyncApi get() {
        return provide(delegate.get());
    }
}
