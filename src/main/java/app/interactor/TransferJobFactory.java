/*
 * Dagger factory for PageListLoader. It combines a TaskDataSource and a LabelColorsCache,
 * resolving both providers each time get() builds a loader.
 */
package app.interactor;

import analytics.LabelColorsCache;
import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TransferJobFactory implements Factory {
    private final Provider provider;
    private final Provider secondaryProvider;

    /**
     * provider feeds the TaskDataSource slot and provider2 the LabelColorsCache slot; the second
     * provider must yield a LabelColorsCache, not a LabelsCache, or the cast in get() throws.
     */
    public TransferJobFactory(Provider provider, Provider provider2) {
        this.provider = provider;
        this.secondaryProvider = provider2;
    }

    public static TransferJobFactory create(Provider provider, Provider provider2) {
        return new TransferJobFactory(provider, provider2);
    }

    public static PageListLoader newInstance(TaskDataSource taskDataSource, LabelColorsCache labelColorsCache) {
        return new PageListLoader(taskDataSource, labelColorsCache);
    }

    @Override
    public PageListLoader get() {
        return newInstance((TaskDataSource) this.provider.get(), (LabelColorsCache) this.secondaryProvider.get());
    }
}
