package app.location.permission;

import ui.e_2;

/**
 * A new LocationSettingsCheck per get(). The delegate must yield a RequestSource or the cast
 * fails.
 */
public final class ProviderOfThirdService implements e_2 {
    private final Gj.a_2 delegate;

    public ProviderOfThirdService(Gj.a_2 provider) {
        this.delegate = provider;
    }

    public static ProviderOfThirdService create(Gj.a_2 provider) {
        return new ProviderOfThirdService(provider);
    }

    public static LocationSettingsCheck createService(RequestSource requestSource) {
        return new LocationSettingsCheck(requestSource);
    }

    @Override
    public LocationSettingsCheck get() {
        return createService((RequestSource) this.delegate.get());
    }
}
