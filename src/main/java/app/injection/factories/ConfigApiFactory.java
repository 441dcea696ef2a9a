/*
 * Supplies ConfigApi to Dagger: get() pulls a ServiceFactory from the injected provider and hands
 * it to the static provide method, which asks CheckListState.repository for the API and rejects a
 * null result.
 */
package app.injection.factories;

import app.core.error.ServiceFactory;
import tellenix.service.ConfigApi;

public final class ConfigApiFactory implements dagger.internal.Factory<ConfigApi> {
    private final javax.inject.Provider<ServiceFactory> delegate;

    public ConfigApiFactory(javax.inject.Provider<ServiceFactory> delegate) {
        this.delegate = delegate;
    }

    public static ConfigApiFactory create(javax.inject.Provider<ServiceFactory> delegate) {
        return new ConfigApiFactory(delegate);
    }

    public static ConfigApi provide(ServiceFactory serviceFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CheckListState.repository.provideConfigApi(serviceFactory));
    }

    @Override
    public ConfigApi get() {
        // No instance is cached here; every call repeats both the provider lookup and the
        // repository call.
        return provide(delegate.get());
    }
}
