/*
 * Supplies CustomerApi to Dagger by pulling a ServiceFactory from the injected provider on each
 * get() and passing it to the static provide method, which obtains the API from
 * CheckListState.repository.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.CustomerApi;

public final class CustomerApiFactory implements dagger.internal.Factory<CustomerApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public CustomerApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static CustomerApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new CustomerApiFactory(delegate);
    }

    public static CustomerApi provide(ServiceFactory serviceFactory) {
        // A null from the repository becomes a NullPointerException here instead of a null
        // binding.
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideCustomerApi(serviceFactory));
    }

    @Override
    public CustomerApi get() {
        return provide(delegate.get());
    }
}
