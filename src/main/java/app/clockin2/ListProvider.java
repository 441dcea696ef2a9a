/*
 * Turns a TimeCardApi and a TimeCardUpdateDispatcher into a new TimeCardRefresher on each get
 * call; NotificationProvider takes the same two inputs but builds TimeCardsRefresher instead.
 */
package app.clockin2;

import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardUpdateDispatcher;

import dagger.internal.Factory;

public final class ListProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;

    public ListProvider(javax.inject.Provider api, javax.inject.Provider builder) {
        this.first = api;
        this.second = builder;
    }

    public static ListProvider create(javax.inject.Provider api, javax.inject.Provider builder) {
        return new ListProvider(api, builder);
    }

    public static TimeCardRefresher provideList(TimeCardApi api, TimeCardUpdateDispatcher builder) {
        return new TimeCardRefresher(api, builder);
    }

    @Override
    public TimeCardRefresher get() {
        // The second provider, named builder, has to yield the TimeCardUpdateDispatcher; any other
        // type fails the cast with ClassCastException.
        return provideList((TimeCardApi) first.get(), (TimeCardUpdateDispatcher) second.get());
    }
}
