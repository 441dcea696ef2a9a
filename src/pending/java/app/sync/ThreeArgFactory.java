package app.sync;

import app.account.SessionUseCase;
import app.auth.storage.AuthTokenPreference;
import app.transfer.Repository;

import ui.e_2;

public final class ThreeArgFactory implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 secondProvider;
    private final Gj.a_2 thirdProvider;

    public ThreeArgFactory(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ThreeArgFactory create(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static FetchWithRetry newInstance(Repository repository, AuthTokenPreference authTokenPreference, SessionUseCase sessionUseCase) {
        return new FetchWithRetry(repository, authTokenPreference, sessionUseCase);
    }

    /**
     * Builds a new FetchWithRetry on every call.
     */
    @Override
    public FetchWithRetry get() {
        // Cast order fixes the provider roles: Repository, AuthTokenPreference, then
        // SessionUseCase. Passing them to create in another order throws ClassCastException here.
        FetchWithRetry retry = newInstance((Repository) firstProvider.get(), (AuthTokenPreference) secondProvider.get(), (SessionUseCase) thirdProvider.get());
        return retry;
    }
}
