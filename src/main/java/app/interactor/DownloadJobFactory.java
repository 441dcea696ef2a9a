/*
 * Dagger factory for PageNavigator. It keeps a TaskDataSource provider and a LabelsCache provider
 * and resolves both each time get() builds a navigator.
 */
package app.interactor;

import analytics.LabelsCache;
import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DownloadJobFactory implements Factory {
    private final Provider provider;
    private final Provider secondaryProvider;

    /**
     * The first argument feeds the TaskDataSource slot and the second the LabelsCache slot; the
     * casts in get() depend on this order.
     */
    public DownloadJobFactory(Provider provider, Provider provider2) {
        this.provider = provider;
        this.secondaryProvider = provider2;
    }

    public static DownloadJobFactory create(Provider provider, Provider provider2) {
        return new DownloadJobFactory(provider, provider2);
    }

    public static PageNavigator newInstance(TaskDataSource taskDataSource, LabelsCache labelsCache) {
        return new PageNavigator(taskDataSource, labelsCache);
    }

    @Override
    public PageNavigator get() {
        return newInstance((TaskDataSource) this.provider.get(), (LabelsCache) this.secondaryProvider.get());
    }
}
