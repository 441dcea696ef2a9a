/*
 * Dagger factory that builds a FilteredPageRefresher from a TaskDataSource. The provider is read
 * on every get(), and each call returns a new refresher.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory {
    private final Provider provider;

    public AnalyticsFactory(Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsFactory create(Provider provider) {
        return new AnalyticsFactory(provider);
    }

    public static FilteredPageRefresher newInstance(TaskDataSource taskDataSource) {
        return new FilteredPageRefresher(taskDataSource);
    }

    @Override
    public FilteredPageRefresher get() {
        // A provider that yields anything other than a TaskDataSource fails at this cast.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
