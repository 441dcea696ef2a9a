/*
 * Dagger factory that builds a StatusProvider around an OnboardingStore. The constructor and
 * create only store the injected Provider. get() reads a store from it on each call and hands it
 * to newInstance, so every get() returns a newly constructed StatusProvider.
 */
package app.bulkstatus.factory;

import javax.inject.Provider;
import onboarding.OnboardingStore;
import dagger.internal.Factory;

public final class StatusFailModelFactory implements  Factory<StatusProvider> {
    private final Provider<OnboardingStore> provider;

    public StatusFailModelFactory(Provider<OnboardingStore> provider2) {
        this.provider = provider2;
    }

    @Override
    public StatusProvider get() {
        return newInstance((OnboardingStore) this.provider.get());
    }

    public static StatusFailModelFactory create(Provider<OnboardingStore> provider2) {
        return new StatusFailModelFactory(provider2);
    }

    public static StatusProvider newInstance(OnboardingStore onboardingStore) {
        return new StatusProvider(onboardingStore);
    }
}
