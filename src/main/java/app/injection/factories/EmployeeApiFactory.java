/*
 * Supplies EmployeeApi to Dagger: get() resolves the ServiceFactory provider and forwards it to
 * provide, which asks CheckListState.repository for the API and fails fast on null.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.EmployeeApi;

public final class EmployeeApiFactory implements dagger.internal.Factory<EmployeeApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public EmployeeApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static EmployeeApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new EmployeeApiFactory(delegate);
    }

    /**
     * Static, so it can be called with a ServiceFactory directly, without a factory instance or
     * provider.
     */
    public static EmployeeApi provide(ServiceFactory serviceFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideEmployeeApi(serviceFactory));
    }

    @Override
    public EmployeeApi get() {
        return provide(delegate.get());
    }
}
