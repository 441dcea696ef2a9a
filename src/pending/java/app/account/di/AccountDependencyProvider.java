package app.account.di;

import app.api.AuthApi;
import app.core.error.ServiceFactory;

import ui.e_2;
import ui.i_2;

/** Dagger factory for {@link AuthApi}. */
public final class AccountDependencyProvider implements e_2 {

    private final Gj.a_2 delegate;

    public AccountDependencyProvider(Gj.a_2 delegate) {
        this.delegate = delegate;
    }

    public static AccountDependencyProvider create(Gj.a_2 delegate) {
        return new AccountDependencyProvider(delegate);
    }

    /**
     * Usable without a provider instance; the module result is cast to AuthApi.
     */
    public static AuthApi provideAccountDependency(ServiceFactory factory) {
        return (AuthApi) i_2.d(AccountApiModule.INSTANCE.accountDependency(factory));
    }

    @Override
    public AuthApi get() {
        return provideAccountDependency((ServiceFactory) delegate.get());
    }
}
