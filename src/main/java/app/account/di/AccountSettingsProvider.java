/*
 * get fetches the ServiceFactory held by the delegate provider and forwards it to the static
 * method, which looks up a FeaturesApi with Services.ServiceLookup.resolveCardApi and casts it.
 */
package app.account.di;

import app.api.FeaturesApi;
import app.core.error.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory for {@link FeaturesApi}. */
public final class AccountSettingsProvider implements Factory {

    private final javax.inject.Provider delegate;

    public AccountSettingsProvider(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    public static AccountSettingsProvider create(javax.inject.Provider delegate) {
        return new AccountSettingsProvider(delegate);
    }

    public static FeaturesApi provideAccountSettings(ServiceFactory factory) {
        // checkNotNullFromProvides rejects a null lookup result with NullPointerException, so a
        // FeaturesApi is always returned or nothing is.
        return (FeaturesApi) Preconditions.checkNotNullFromProvides(Services.ServiceLookup.resolveCardApi(factory));
    }

    @Override
    public FeaturesApi get() {
        return provideAccountSettings((ServiceFactory) delegate.get());
    }
}
