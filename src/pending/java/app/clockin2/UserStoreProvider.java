package app.clockin2;

import app.di.timecard.TimeCardApi;

import ui.e_2;

public final class UserStoreProvider implements e_2 {

    private final Gj.a_2 delegate;

    public UserStoreProvider(Gj.a_2 api) {
        this.delegate = api;
    }

    public static UserStoreProvider create(Gj.a_2 api) {
        return new UserStoreProvider(api);
    }

    /**
     * Static, so a LoadTimeCardsUseCase can be made directly from a TimeCardApi.
     */
    public static LoadTimeCardsUseCase provideUserStore(TimeCardApi api) {
        return new LoadTimeCardsUseCase(api);
    }

    @Override
    public LoadTimeCardsUseCase get() {
        return provideUserStore((TimeCardApi) delegate.get());
    }
}
