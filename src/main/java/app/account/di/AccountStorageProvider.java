/*
 * get asks the delegate provider for a ServiceFactory and passes it to the static method, which
 * resolves a CrewApi through Services.ServiceLookup.resolveAuthApi.
 */
package app.account.di;

import app.api.CrewApi;
import app.core.error.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory for {@link CrewApi}. */
public final class AccountStorageProvider implements Factory {

    private final javax.inject.Provider delegate;

    public AccountStorageProvider(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    public static AccountStorageProvider create(javax.inject.Provider delegate) {
        return new AccountStorageProvider(delegate);
    }

    public static CrewApi provideAccountStorage(ServiceFactory factory) {
        // If the lookup yields null, checkNotNullFromProvides throws NullPointerException rather
        // than handing out a null CrewApi.
        return (CrewApi) Preconditions.checkNotNullFromProvides(Services.ServiceLookup.resolveAuthApi(factory));
    }

    @Override
    public CrewApi get() {
        return provideAccountStorage((ServiceFactory) delegate.get());
    }
}
