package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardUpdateDispatcher;

import ui.e_2;

public final class ReportProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;
    private final Gj.a_2 fourth;

    /**
     * Providers are stored by position, and this order must match the cast order in get().
     */
    public ReportProvider(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 dest, Gj.a_2 builder) {
        this.first = api;
        this.second = cache;
        this.third = dest;
        this.fourth = builder;
    }

    public static ReportProvider create(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 dest, Gj.a_2 builder) {
        return new ReportProvider(api, cache, dest, builder);
    }

    public static GeofenceStatusModelBuilder provideReport(TimeCardApi api, EmployeeCache cache, CurrentTimeCardCache dest, TimeCardUpdateDispatcher builder) {
        return new GeofenceStatusModelBuilder(api, cache, dest, builder);
    }

    @Override
    public GeofenceStatusModelBuilder get() {
        // Each call resolves all four providers in order and builds a new
        // GeofenceStatusModelBuilder.
        return provideReport((TimeCardApi) first.get(), (EmployeeCache) second.get(), (CurrentTimeCardCache) third.get(), (TimeCardUpdateDispatcher) fourth.get());
    }
}
