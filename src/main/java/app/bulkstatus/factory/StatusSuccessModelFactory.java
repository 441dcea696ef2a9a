/*
 * Dagger factory that builds an IntentDispatcher from an OnboardingStore. The constructor and
 * create only store the Provider. get() reads the store from it at call time and passes it to
 * newInstance, so each get() yields a newly constructed IntentDispatcher.
 */
package app.bulkstatus.factory;

import javax.inject.Provider;
import onboarding.OnboardingStore;
import dagger.internal.Factory;

public final class StatusSuccessModelFactory implements  Factory<IntentDispatcher> {
    private final Provider<OnboardingStore> provider;

    public StatusSuccessModelFactory(Provider<OnboardingStore> provider2) {
        this.provider = provider2;
    }

    @Override
    public IntentDispatcher get() {
        return newInstance(this.provider.get());
    }

    public static StatusSuccessModelFactory create(Provider<OnboardingStore> provider2) {
        return new StatusSuccessModelFactory(provider2);
    }

    public static IntentDispatcher newInstance(OnboardingStore onboardingStore) {
        return new IntentDispatcher(onboardingStore);
    }
}
