/*
 * Provider that derives a WorkFormsEnabledProvider from an OrgFeaturesCache on every get by
 * delegating to AppProviders.INSTANCE.provideWorkFormsEnabled. The cache is taken from the stored
 * provider at call time. A null module result makes Preconditions.checkNotNullFromProvides throw
 * rather than being returned. newInstance skips the provider for callers that already hold a
 * cache.
 */
package app.di15;

import app.auth.storage.OrgFeaturesCache;
import app.paging.WorkFormsEnabledProvider;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SyncServiceProvider implements Provider<WorkFormsEnabledProvider> {
    private final inject.Provider provider;

    public SyncServiceProvider(inject.Provider provider) {
        this.provider = provider;
    }

    public static SyncServiceProvider create(inject.Provider provider) {
        return new SyncServiceProvider(provider);
    }

    public static WorkFormsEnabledProvider newInstance(OrgFeaturesCache orgFeaturesCache) {
        return (WorkFormsEnabledProvider) Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideWorkFormsEnabled(orgFeaturesCache));
    }

    @Override
    public WorkFormsEnabledProvider get() {
        return newInstance((OrgFeaturesCache) provider.get());
    }
}
