/*
 * Supplies WorkSiteApi to Dagger by resolving the ServiceFactory provider in get() and passing it
 * to provide, which asks CheckListState.repository for the API.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.WorkSiteApi;

public final class WorkSiteApiFactory implements dagger.internal.Factory<WorkSiteApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public WorkSiteApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static WorkSiteApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new WorkSiteApiFactory(delegate);
    }

    public static WorkSiteApi provide(ServiceFactory serviceFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the repository returns null,
        // so get() never yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideWorkSiteApi(serviceFactory));
    }

    @Override
    public WorkSiteApi get() {
        return provide(delegate.get());
    }
}
