package app.clockin2;

import app.config.ConfigRef;

import ui.e_2;

public final class ProfileProvider implements e_2 {

    private final Gj.a_2 delegate;

    public ProfileProvider(Gj.a_2 config) {
        this.delegate = config;
    }

    public static ProfileProvider create(Gj.a_2 config) {
        return new ProfileProvider(config);
    }

    /**
     * Builds a new TimeCardSyncUseCase on every call; this method shares no instance.
     */
    public static TimeCardSyncUseCase provideProfile(ConfigRef config) {
        return new TimeCardSyncUseCase(config);
    }

    @Override
    public TimeCardSyncUseCase get() {
        return provideProfile((ConfigRef) delegate.get());
    }
}
