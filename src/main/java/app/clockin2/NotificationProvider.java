/*
 * Same shape as ListProvider, a TimeCardApi plus a TimeCardUpdateDispatcher, but the product is
 * TimeCardsRefresher. get reads the first then the second provider and constructs a new refresher
 * per call.
 */
package app.clockin2;

import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardUpdateDispatcher;

import dagger.internal.Factory;

public final class NotificationProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;

    public NotificationProvider(javax.inject.Provider api, javax.inject.Provider builder) {
        this.first = api;
        this.second = builder;
    }

    public static NotificationProvider create(javax.inject.Provider api, javax.inject.Provider builder) {
        return new NotificationProvider(api, builder);
    }

    public static TimeCardsRefresher provideNotification(TimeCardApi api, TimeCardUpdateDispatcher builder) {
        return new TimeCardsRefresher(api, builder);
    }

    @Override
    public TimeCardsRefresher get() {
        // Position matters: first must supply the TimeCardApi and second the dispatcher, or the
        // casts throw ClassCastException.
        return provideNotification((TimeCardApi) first.get(), (TimeCardUpdateDispatcher) second.get());
    }
}
