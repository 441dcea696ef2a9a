/*
 * get pulls a ServiceFactory from the single delegate provider and hands it to the static method,
 * which resolves a ProfileApi via Services.ServiceLookup.resolveUserApi.
 */
package app.account.di;

import app.api.ProfileApi;
import app.core.error.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory for {@link ProfileApi}. */
public final class AccountSessionProvider implements Factory {

    private final javax.inject.Provider delegate;

    public AccountSessionProvider(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    public static AccountSessionProvider create(javax.inject.Provider delegate) {
        return new AccountSessionProvider(delegate);
    }

    public static ProfileApi provideAccountSession(ServiceFactory factory) {
        // A null from the lookup is turned into a NullPointerException by checkNotNullFromProvides
        // instead of being returned.
        return (ProfileApi) Preconditions.checkNotNullFromProvides(Services.ServiceLookup.resolveUserApi(factory));
    }

    @Override
    public ProfileApi get() {
        return provideAccountSession((ServiceFactory) delegate.get());
    }
}
