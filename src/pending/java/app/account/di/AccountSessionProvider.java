package app.account.di;

import app.api.ProfileApi;
import app.core.error.ServiceFactory;

import ui.e_2;
import ui.i_2;

/** Dagger factory for {@link ProfileApi}. */
public final class AccountSessionProvider implements e_2 {

    private final Gj.a_2 delegate;

    public AccountSessionProvider(Gj.a_2 delegate) {
        this.delegate = delegate;
    }

    public static AccountSessionProvider create(Gj.a_2 delegate) {
        return new AccountSessionProvider(delegate);
    }

    /**
     * Usable without a provider instance; the module result is cast to ProfileApi.
     */
    public static ProfileApi provideAccountSession(ServiceFactory factory) {
        return (ProfileApi) i_2.d(AccountApiModule.INSTANCE.accountSession(factory));
    }

    @Override
    public ProfileApi get() {
        return provideAccountSession((ServiceFactory) delegate.get());
    }
}
