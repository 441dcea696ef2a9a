/*
 * Supplies JobCodeApi to Dagger; get() resolves the ServiceFactory provider and delegates to
 * provide, which obtains the API from CheckListState.repository and throws rather than return
 * null.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.JobCodeApi;

public final class JobCodeApiFactory implements dagger.internal.Factory<JobCodeApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public JobCodeApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static JobCodeApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new JobCodeApiFactory(delegate);
    }

    public static JobCodeApi provide(ServiceFactory serviceFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideJobCodeApi(serviceFactory));
    }

    @Override
    public JobCodeApi get() {
        // Each call repeats the provider lookup and the repository call; this class caches
        // nothing.
        return provide(delegate.get());
    }
}
