/*
 * Provider that turns a WorkFormsNavigator from the stored provider into a WorkFormsView through
 * AppProviders.INSTANCE.provideNavigator on every get. A null result from the module throws in
 * Preconditions.checkNotNullFromProvides instead of reaching callers. newInstance performs the
 * same steps for a navigator the caller already holds.
 */
package app.di15;

import app.workform.submissions.WorkFormsNavigator;
import app.workform.submissions.WorkFormsView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProfileRepositoryProvider implements Provider<WorkFormsView> {
    private final inject.Provider provider;

    public ProfileRepositoryProvider(inject.Provider provider) {
        this.provider = provider;
    }

    public static ProfileRepositoryProvider create(inject.Provider provider) {
        return new ProfileRepositoryProvider(provider);
    }

    public static WorkFormsView newInstance(WorkFormsNavigator workFormsNavigator) {
        return (WorkFormsView) Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideNavigator(workFormsNavigator));
    }

    @Override
    public WorkFormsView get() {
        return newInstance((WorkFormsNavigator) provider.get());
    }
}
