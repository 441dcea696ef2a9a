package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.JobCodeApi;

public final class JobCodeApiFactory implements ui.e_2<JobCodeApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public JobCodeApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static JobCodeApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new JobCodeApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static JobCodeApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideJobCodeApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public JobCodeApi get() {
        return provide(delegate.get());
    }
}
