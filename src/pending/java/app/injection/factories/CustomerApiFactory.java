package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.CustomerApi;

public final class CustomerApiFactory implements ui.e_2<CustomerApi> {
    private final Gj.a_2<ServiceFactory> delegate;

    public CustomerApiFactory(Gj.a_2<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static CustomerApiFactory create(Gj.a_2<ServiceFactory> delegate) {
        return new CustomerApiFactory(delegate);
    }

    /**
     * Static entry point, so a caller that already holds a ServiceFactory can get the API without
     * a provider instance.
     */
    public static CustomerApi provide(ServiceFactory serviceFactory) {
        return ui.i_2.d(CheckListState.repository.provideCustomerApi(serviceFactory));
    }

    /**
     * Reads delegate on every call; nothing is cached here.
     */
    @Override
    public CustomerApi get() {
        return provide(delegate.get());
    }
}
