/*
 * Dagger factory that builds a FetchWithRetry from a URL access source, an auth token preference
 * and a session use case. Nothing is resolved at construction. Each get call asks all three
 * providers and returns a new FetchWithRetry, while newInstance builds one from dependencies the
 * caller already has.
 */
package app.sync;

import app.account.SessionUseCase;
import app.auth.storage.AuthTokenPreference;
import app.transfer.UrlAccessSource;

import dagger.internal.Factory;

public final class ThreeArgFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    public ThreeArgFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ThreeArgFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static FetchWithRetry newInstance(UrlAccessSource repository, AuthTokenPreference authTokenPreference, SessionUseCase sessionUseCase) {
        return new FetchWithRetry(repository, authTokenPreference, sessionUseCase);
    }

    @Override
    public FetchWithRetry get() {
        // The casts follow provider order: UrlAccessSource, then AuthTokenPreference, then
        // SessionUseCase; swapped providers fail here at runtime with a ClassCastException.
        FetchWithRetry retry = newInstance((UrlAccessSource) firstProvider.get(), (AuthTokenPreference) secondProvider.get(), (SessionUseCase) thirdProvider.get());
        return retry;
    }
}
