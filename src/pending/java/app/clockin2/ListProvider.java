package app.clockin2;

import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardUpdateDispatcher;

import ui.e_2;

public final class ListProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;

    public ListProvider(Gj.a_2 api, Gj.a_2 builder) {
        this.first = api;
        this.second = builder;
    }

    public static ListProvider create(Gj.a_2 api, Gj.a_2 builder) {
        return new ListProvider(api, builder);
    }

    /**
     * Static, so a TimeCardRefresher can be built without this provider.
     */
    public static TimeCardRefresher provideList(TimeCardApi api, TimeCardUpdateDispatcher builder) {
        return new TimeCardRefresher(api, builder);
    }

    @Override
    public TimeCardRefresher get() {
        // Resolves the TimeCardApi, then the dispatcher, and builds a new instance each call.
        return provideList((TimeCardApi) first.get(), (TimeCardUpdateDispatcher) second.get());
    }
}
