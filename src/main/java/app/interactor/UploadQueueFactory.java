/*
 * Dagger factory for CompletableActionDispatcher: get() resolves a TaskDataSource from the
 * provider and constructs a new dispatcher on every call.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadQueueFactory implements Factory {
    private final Provider provider;

    public UploadQueueFactory(Provider provider) {
        this.provider = provider;
    }

    public static UploadQueueFactory create(Provider provider) {
        return new UploadQueueFactory(provider);
    }

    public static CompletableActionDispatcher newInstance(TaskDataSource taskDataSource) {
        return new CompletableActionDispatcher(taskDataSource);
    }

    @Override
    public CompletableActionDispatcher get() {
        // The cast requires a TaskDataSource; anything else throws ClassCastException.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
