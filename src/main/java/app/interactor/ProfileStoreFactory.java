/*
 * Dagger factory for ActionDispatcher. Unlike its neighbours it depends on a TaskRepository, which
 * get() resolves and wraps in a new dispatcher each call.
 */
package app.interactor;

import crew.tasks.data.TaskRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileStoreFactory implements Factory {
    private final Provider provider;

    public ProfileStoreFactory(Provider provider) {
        this.provider = provider;
    }

    public static ProfileStoreFactory create(Provider provider) {
        return new ProfileStoreFactory(provider);
    }

    public static ActionDispatcher newInstance(TaskRepository taskRepository) {
        return new ActionDispatcher(taskRepository);
    }

    @Override
    public ActionDispatcher get() {
        // The provider must yield a TaskRepository, not a TaskDataSource.
        return newInstance((TaskRepository) this.provider.get());
    }
}
