/*
 * Dagger factory for PageRefresher: each get() resolves a TaskDataSource from the provider and
 * returns a new refresher built on it.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationFactory implements Factory {
    private final Provider provider;

    public NotificationFactory(Provider provider) {
        this.provider = provider;
    }

    public static NotificationFactory create(Provider provider) {
        return new NotificationFactory(provider);
    }

    public static PageRefresher newInstance(TaskDataSource taskDataSource) {
        return new PageRefresher(taskDataSource);
    }

    @Override
    public PageRefresher get() {
        // The provider is consulted on every call; this factory keeps no instance.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
