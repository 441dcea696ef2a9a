/*
 * Dagger factory for CheckListUpdater: get() takes a TaskDataSource from its provider and
 * constructs a new updater on each call.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MetricsFactory implements Factory {
    private final Provider provider;

    public MetricsFactory(Provider provider) {
        this.provider = provider;
    }

    public static MetricsFactory create(Provider provider) {
        return new MetricsFactory(provider);
    }

    public static CheckListUpdater newInstance(TaskDataSource taskDataSource) {
        return new CheckListUpdater(taskDataSource);
    }

    @Override
    public CheckListUpdater get() {
        // A wrong type from the provider surfaces here as ClassCastException.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
