package app.clockin2;

import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardUpdateDispatcher;

import ui.e_2;

public final class NotificationProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;

    public NotificationProvider(Gj.a_2 api, Gj.a_2 builder) {
        this.first = api;
        this.second = builder;
    }

    public static NotificationProvider create(Gj.a_2 api, Gj.a_2 builder) {
        return new NotificationProvider(api, builder);
    }

    /**
     * Builds a TimeCardsRefresher, a different type from the TimeCardRefresher that ListProvider
     * builds.
     */
    public static TimeCardsRefresher provideNotification(TimeCardApi api, TimeCardUpdateDispatcher builder) {
        return new TimeCardsRefresher(api, builder);
    }

    @Override
    public TimeCardsRefresher get() {
        // Each call resolves both providers and builds a new instance.
        return provideNotification((TimeCardApi) first.get(), (TimeCardUpdateDispatcher) second.get());
    }
}
