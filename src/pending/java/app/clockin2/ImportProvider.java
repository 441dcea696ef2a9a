package app.clockin2;

import app.network.GeofenceApi;
import app.schedule.di.RuleGroupCache;
import app.timecard.limit.ClockOutLimitApplier;

import ui.e_2;

public final class ImportProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;

    /**
     * Argument order decides which cast each provider meets in get(): GeofenceApi, then
     * RuleGroupCache, then ClockOutLimitApplier.
     */
    public ImportProvider(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 checker) {
        this.first = api;
        this.second = cache;
        this.third = checker;
    }

    public static ImportProvider create(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 checker) {
        return new ImportProvider(api, cache, checker);
    }

    public static GeofenceClockOutChecker provideImport(GeofenceApi api, RuleGroupCache cache, ClockOutLimitApplier checker) {
        return new GeofenceClockOutChecker(api, cache, checker);
    }

    @Override
    public GeofenceClockOutChecker get() {
        // Each call builds a new GeofenceClockOutChecker.
        return provideImport((GeofenceApi) first.get(), (RuleGroupCache) second.get(), (ClockOutLimitApplier) third.get());
    }
}
