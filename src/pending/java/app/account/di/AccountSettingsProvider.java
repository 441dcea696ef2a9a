package app.account.di;

import app.api.FeaturesApi;
import app.core.error.ServiceFactory;

import ui.e_2;
import ui.i_2;

/** Dagger factory for {@link FeaturesApi}. */
public final class AccountSettingsProvider implements e_2 {

    private final Gj.a_2 delegate;

    public AccountSettingsProvider(Gj.a_2 delegate) {
        this.delegate = delegate;
    }

    public static AccountSettingsProvider create(Gj.a_2 delegate) {
        return new AccountSettingsProvider(delegate);
    }

    /**
     * Usable without a provider instance; the module result is cast to FeaturesApi.
     */
    public static FeaturesApi provideAccountSettings(ServiceFactory factory) {
        return (FeaturesApi) i_2.d(AccountApiModule.INSTANCE.accountSettings(factory));
    }

    @Override
    public FeaturesApi get() {
        return provideAccountSettings((ServiceFactory) delegate.get());
    }
}
