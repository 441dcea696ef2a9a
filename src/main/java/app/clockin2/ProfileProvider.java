/*
 * Wraps the ConfigRef obtained from the delegate provider in a new TimeCardSyncUseCase every time
 * get runs; the static method builds one from a ConfigRef given directly.
 */
package app.clockin2;

import app.note.repository.ConfigRef;

import dagger.internal.Factory;

public final class ProfileProvider implements Factory {

    private final javax.inject.Provider delegate;

    public ProfileProvider(javax.inject.Provider config) {
        this.delegate = config;
    }

    public static ProfileProvider create(javax.inject.Provider config) {
        return new ProfileProvider(config);
    }

    public static TimeCardSyncUseCase provideProfile(ConfigRef config) {
        return new TimeCardSyncUseCase(config);
    }

    @Override
    public TimeCardSyncUseCase get() {
        return provideProfile((ConfigRef) delegate.get());
    }
}
