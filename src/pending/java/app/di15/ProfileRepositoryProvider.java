package app.di15;

import app.workform.submissions.JalbeFenNavigator;
import app.workform.submissions.JalbeFenView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProfileRepositoryProvider implements Provider<JalbeFenView> {
    private final inject.Provider provider;

    public ProfileRepositoryProvider(inject.Provider provider) {
        this.provider = provider;
    }

    public static ProfileRepositoryProvider create(inject.Provider provider) {
        return new ProfileRepositoryProvider(provider);
    }

    public static JalbeFenView newInstance(JalbeFenNavigator jalbeFenNavigator) {
        // The module's result passes through checkNotNull before the cast to JalbeFenView.
        return (JalbeFenView) Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideNavigator(jalbeFenNavigator));
    }

    @Override
    public JalbeFenView get() {
        // The navigator is fetched on every call, so each call asks the module again.
        return newInstance((JalbeFenNavigator) provider.get());
    }
}
