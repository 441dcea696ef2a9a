package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.EmployeeApi;

public final class EmployeeApiFactory implements ui.e_2<EmployeeApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public EmployeeApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static EmployeeApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new EmployeeApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static EmployeeApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideEmployeeApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public EmployeeApi get() {
        return provide(delegate.get());
    }
}
