/*
 * get reads a ServiceFactory from the delegate provider and passes it to the static method, which
 * obtains an AuthApi through Services.ServiceLookup.resolveSessionApi and casts the result.
 */
package app.account.di;

import app.api.AuthApi;
import app.core.error.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory for {@link AuthApi}. */
public final class AccountDependencyProvider implements Factory {

    private final javax.inject.Provider delegate;

    public AccountDependencyProvider(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    public static AccountDependencyProvider create(javax.inject.Provider delegate) {
        return new AccountDependencyProvider(delegate);
    }

    public static AuthApi provideAccountDependency(ServiceFactory factory) {
        // checkNotNullFromProvides throws NullPointerException when the lookup returns null, so no
        // caller receives a null AuthApi.
        return (AuthApi) Preconditions.checkNotNullFromProvides(Services.ServiceLookup.resolveSessionApi(factory));
    }

    @Override
    public AuthApi get() {
        return provideAccountDependency((ServiceFactory) delegate.get());
    }
}
