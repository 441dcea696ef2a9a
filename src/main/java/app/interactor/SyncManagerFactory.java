/*
 * Dagger factory for TaskLoader: each get() resolves a TaskDataSource and constructs a new loader
 * around it.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncManagerFactory implements Factory {
    private final Provider provider;

    public SyncManagerFactory(Provider provider) {
        this.provider = provider;
    }

    public static SyncManagerFactory create(Provider provider) {
        return new SyncManagerFactory(provider);
    }

    public static TaskLoader newInstance(TaskDataSource taskDataSource) {
        return new TaskLoader(taskDataSource);
    }

    @Override
    public TaskLoader get() {
        // The provider is consulted on every call; no loader is kept.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
