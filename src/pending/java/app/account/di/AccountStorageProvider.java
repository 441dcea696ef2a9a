package app.account.di;

import app.api.CrewApi;
import app.core.error.ServiceFactory;

import ui.e_2;
import ui.i_2;

/** Dagger factory for {@link CrewApi}. */
public final class AccountStorageProvider implements e_2 {

    private final Gj.a_2 delegate;

    public AccountStorageProvider(Gj.a_2 delegate) {
        this.delegate = delegate;
    }

    public static AccountStorageProvider create(Gj.a_2 delegate) {
        return new AccountStorageProvider(delegate);
    }

    /**
     * Usable without a provider instance; the module result is cast to CrewApi.
     */
    public static CrewApi provideAccountStorage(ServiceFactory factory) {
        return (CrewApi) i_2.d(AccountApiModule.INSTANCE.accountStorage(factory));
    }

    @Override
    public CrewApi get() {
        return provideAccountStorage((ServiceFactory) delegate.get());
    }
}
