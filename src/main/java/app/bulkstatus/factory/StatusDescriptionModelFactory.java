/*
 * Dagger factory that builds a TokenProvider around an OnboardingStore. The constructor and create
 * only keep the injected Provider. get() asks that provider for a store at call time and passes it
 * to newInstance, so each get() call constructs a new TokenProvider.
 */
package app.bulkstatus.factory;

import javax.inject.Provider;
import onboarding.OnboardingStore;
import dagger.internal.Factory;

public final class StatusDescriptionModelFactory implements  Factory<TokenProvider> {
    private final Provider<OnboardingStore> provider;

    public StatusDescriptionModelFactory(Provider<OnboardingStore> provider2) {
        this.provider = provider2;
    }

    @Override
    public TokenProvider get() {
        return newInstance((OnboardingStore) this.provider.get());
    }

    public static StatusDescriptionModelFactory create(Provider<OnboardingStore> provider2) {
        return new StatusDescriptionModelFactory(provider2);
    }

    public static TokenProvider newInstance(OnboardingStore onboardingStore) {
        return new TokenProvider(onboardingStore);
    }
}
