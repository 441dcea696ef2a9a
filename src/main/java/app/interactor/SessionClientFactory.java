/*
 * Dagger factory for RequestActionDispatcher: get() pulls a TaskDataSource from its provider and
 * builds a new dispatcher on each call.
 */
package app.interactor;

import analytics.TaskDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionClientFactory implements Factory {
    private final Provider provider;

    public SessionClientFactory(Provider provider) {
        this.provider = provider;
    }

    public static SessionClientFactory create(Provider provider) {
        return new SessionClientFactory(provider);
    }

    public static RequestActionDispatcher newInstance(TaskDataSource taskDataSource) {
        return new RequestActionDispatcher(taskDataSource);
    }

    @Override
    public RequestActionDispatcher get() {
        // A provider of any other type fails here with ClassCastException.
        return newInstance((TaskDataSource) this.provider.get());
    }
}
