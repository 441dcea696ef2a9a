/*
 * Dagger factory for ActionSyncUseCase. It holds two providers, and get() reads both on every call
 * to construct a new use case.
 */
package app.interactor;

import analytics.LabelsCache;
import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BackupFactory implements Factory {
    private final Provider provider;
    private final Provider secondaryProvider;

    /**
     * provider must supply the TaskDataSource and provider2 the LabelsCache, matching the
     * parameter order of newInstance; swapped providers throw ClassCastException in get().
     */
    public BackupFactory(Provider provider, Provider provider2) {
        this.provider = provider;
        this.secondaryProvider = provider2;
    }

    public static BackupFactory create(Provider provider, Provider provider2) {
        return new BackupFactory(provider, provider2);
    }

    public static ActionSyncUseCase newInstance(TaskDataSource taskDataSource, LabelsCache labelsCache) {
        return new ActionSyncUseCase(taskDataSource, labelsCache);
    }

    @Override
    public ActionSyncUseCase get() {
        return newInstance((TaskDataSource) this.provider.get(), (LabelsCache) this.secondaryProvider.get());
    }
}
