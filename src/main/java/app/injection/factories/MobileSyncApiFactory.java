/*
 * Supplies MobileSyncApi to Dagger: the injected provider yields a ServiceFactory on each get(),
 * and provide turns it into the API through CheckListState.repository, throwing if the result is
 * null.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.MobileSyncApi;

public final class MobileSyncApiFactory implements dagger.internal.Factory<MobileSyncApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public MobileSyncApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static MobileSyncApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        // The create method and the constructor are interchangeable; both only store the provider.
        return new MobileSyncApiFactory(delegate);
    }

    public static MobileSyncApi provide(ServiceFactory serviceFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideMobileSyncApi(serviceFactory));
    }

    @Override
    public MobileSyncApi get() {
        return provide(delegate.get());
    }
}
