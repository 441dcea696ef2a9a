/*
 * Dagger factory for ReorderActionDispatcher: get() resolves a TaskDataSource and constructs a new
 * dispatcher around it on every call.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferenceFactory implements Factory {
    private final Provider provider;

    public PreferenceFactory(Provider provider) {
        this.provider = provider;
    }

    public static PreferenceFactory create(Provider provider) {
        return new PreferenceFactory(provider);
    }

    public static ReorderActionDispatcher newInstance(TaskDataSource taskDataSource) {
        return new ReorderActionDispatcher(taskDataSource);
    }

    @Override
    public ReorderActionDispatcher get() {
        // The cast requires the provider to yield a TaskDataSource; anything else throws.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
