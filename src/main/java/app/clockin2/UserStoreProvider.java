/*
 * Builds a fresh LoadTimeCardsUseCase around the TimeCardApi read from the delegate provider on
 * every get; the static method accepts the api directly.
 */
package app.clockin2;

import app.di.timecard.TimeCardApi;

import dagger.internal.Factory;

public final class UserStoreProvider implements Factory {

    private final javax.inject.Provider delegate;

    public UserStoreProvider(javax.inject.Provider api) {
        this.delegate = api;
    }

    public static UserStoreProvider create(javax.inject.Provider api) {
        return new UserStoreProvider(api);
    }

    public static LoadTimeCardsUseCase provideUserStore(TimeCardApi api) {
        return new LoadTimeCardsUseCase(api);
    }

    @Override
    public LoadTimeCardsUseCase get() {
        return provideUserStore((TimeCardApi) delegate.get());
    }
}
