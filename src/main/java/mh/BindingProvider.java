/*
 * Dagger factory that supplies a TimeCardApi. get pulls a ServiceFactory from the delegate and
 * passes it to provide, which asks TimeCardModule.INSTANCE for the API.
 */
package mh;

import app.core.error.ServiceFactory;

import app.timecards.api.TimeCardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingProvider implements Factory {
    private final javax.inject.Provider delegate;

    public BindingProvider(javax.inject.Provider provider) {
        this.delegate = provider;
    }

    public static BindingProvider create(javax.inject.Provider provider) {
        return new BindingProvider(provider);
    }

    public static TimeCardApi provide(ServiceFactory serviceFactory) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(TimeCardModule.INSTANCE.provideTimeCardApi(serviceFactory));
    }

    @Override
    public TimeCardApi get() {
        return provide((ServiceFactory) this.delegate.get());
    }
}
