/*
 * Dagger factory for PageRangeLoader: each get() resolves a TaskDataSource from the provider and
 * constructs a new loader.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReminderFactory implements Factory {
    private final Provider provider;

    public ReminderFactory(Provider provider) {
        this.provider = provider;
    }

    public static ReminderFactory create(Provider provider) {
        return new ReminderFactory(provider);
    }

    public static PageRangeLoader newInstance(TaskDataSource taskDataSource) {
        return new PageRangeLoader(taskDataSource);
    }

    @Override
    public PageRangeLoader get() {
        // The provider is read on every call, so this factory caches nothing.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
