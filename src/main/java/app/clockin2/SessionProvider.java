/*
 * Creates a new TimeCardDetailUseCase around the TimeCardApi from the delegate provider on each
 * get; the static method does the same for an api passed in directly.
 */
package app.clockin2;

import app.di.timecard.TimeCardApi;

import dagger.internal.Factory;

public final class SessionProvider implements Factory {

    private final javax.inject.Provider delegate;

    public SessionProvider(javax.inject.Provider api) {
        this.delegate = api;
    }

    public static SessionProvider create(javax.inject.Provider api) {
        return new SessionProvider(api);
    }

    public static TimeCardDetailUseCase provideSession(TimeCardApi api) {
        return new TimeCardDetailUseCase(api);
    }

    @Override
    public TimeCardDetailUseCase get() {
        return provideSession((TimeCardApi) delegate.get());
    }
}
