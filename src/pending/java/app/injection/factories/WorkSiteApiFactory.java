package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.WorkSiteApi;

public final class WorkSiteApiFactory implements ui.e_2<WorkSiteApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public WorkSiteApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static WorkSiteApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new WorkSiteApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static WorkSiteApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideWorkSiteApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public WorkSiteApi get() {
        return provide(delegate.get());
    }
}
