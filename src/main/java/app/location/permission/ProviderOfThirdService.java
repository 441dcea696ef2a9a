/*
 * A factory that builds a new LocationSettingsCheck on each get, passing it the RequestSource the
 * delegate provider returns. createService does the same from a source the caller supplies.
 */
package app.location.permission;

import dagger.internal.Factory;

public final class ProviderOfThirdService implements Factory {
    private final javax.inject.Provider delegate;

    public ProviderOfThirdService(javax.inject.Provider provider) {
        this.delegate = provider;
    }

    public static ProviderOfThirdService create(javax.inject.Provider provider) {
        return new ProviderOfThirdService(provider);
    }

    public static LocationSettingsCheck createService(RequestSource requestSource) {
        return new LocationSettingsCheck(requestSource);
    }

    @Override
    public LocationSettingsCheck get() {
        // The cast throws if the delegate returns anything other than a RequestSource.
        return createService((RequestSource) this.delegate.get());
    }
}
