/*
 * Supplies EmployeeGroupApi to Dagger by resolving the ServiceFactory provider inside get() and
 * passing the result to provide, which fetches the API from CheckListState.repository and throws
 * if it is null.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.EmployeeGroupApi;

public final class EmployeeGroupApiFactory implements dagger.internal.Factory<EmployeeGroupApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public EmployeeGroupApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static EmployeeGroupApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new EmployeeGroupApiFactory(delegate);
    }

    public static EmployeeGroupApi provide(ServiceFactory serviceFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideEmployeeGroupApi(serviceFactory));
    }

    @Override
    public EmployeeGroupApi get() {
        // The provider is resolved on every call rather than at construction, so this factory
        // holds no ServiceFactory or API of its own.
        return provide(delegate.get());
    }
}
