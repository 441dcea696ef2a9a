/*
 * Adapts ThreadFactory to ComponentFactory. create wraps one adapter in an InstanceFactory, which
 * returns that same adapter on every get().
 */
package app.chat.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ThreadRouterProvider implements ComponentFactory {
    private final ThreadFactory factory;

    ThreadRouterProvider(ThreadFactory factory) {
        this.factory = factory;
    }

    public static Provider create(ThreadFactory factory) {
        return InstanceFactory.create(new ThreadRouterProvider(factory));
    }

    /**
     * Any UiState that is not a ThreadState throws ClassCastException at this cast, while null
     * passes through to the factory.
     */
    @Override
    public BaseViewModel create(UiState state) {
        return createRouter((ThreadState) state);
    }

    public ThreadViewModel createRouter(ThreadState state) {
        return factory.createThread(state);
    }
}
