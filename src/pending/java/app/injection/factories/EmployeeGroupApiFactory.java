package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.EmployeeGroupApi;

public final class EmployeeGroupApiFactory implements ui.e_2<EmployeeGroupApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public EmployeeGroupApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static EmployeeGroupApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new EmployeeGroupApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static EmployeeGroupApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideEmployeeGroupApi(serviceFactory));
    }

    /**
     * Reads delegate on every call, so nothing is cached here.
     */
    @Override
    public EmployeeGroupApi get() {
        return provide(delegate.get());
    }
}
