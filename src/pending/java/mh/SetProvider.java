/*
 * Dagger factory for a TimeCardUpdateDispatcher that TimeCardModule.INSTANCE builds from a Set and
 * a Context2. get reads both providers on every call, and provide rejects a null result with
 * NullPointerException.
 */
package mh;

import Kj.Context2;

import app.di12.TimeCardUpdateDispatcher;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetProvider implements Factory {
    /**
     * This supplies the Set and paramsProvider supplies the Context2, matching the constructor's
     * first and second arguments.
     */
    private final javax.inject.Provider setProvider;
    private final javax.inject.Provider paramsProvider;

    public SetProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.setProvider = provider;
        this.paramsProvider = provider2;
    }

    public static SetProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new SetProvider(provider, provider2);
    }

    public static TimeCardUpdateDispatcher provide(Set set, Context2 context2) {
        return (TimeCardUpdateDispatcher) Preconditions.checkNotNullFromProvides(TimeCardModule.INSTANCE.provideTimeCardUpdateDispatcher(set, context2));
    }

    @Override
    public TimeCardUpdateDispatcher get() {
        // The raw casts throw ClassCastException if a provider yields another type.
        return provide((Set) this.setProvider.get(), (Context2) this.paramsProvider.get());
    }
}
