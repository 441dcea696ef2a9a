package app.clockin2;

import app.di.timecard.TimeCardApi;

import ui.e_2;

public final class SessionProvider implements e_2 {

    private final Gj.a_2 delegate;

    public SessionProvider(Gj.a_2 api) {
        this.delegate = api;
    }

    public static SessionProvider create(Gj.a_2 api) {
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
