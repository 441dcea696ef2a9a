/*
 * Constructs a GeofenceClockOutChecker from a GeofenceApi, a RuleGroupCache and a
 * ClockOutLimitApplier. The three providers are kept as given and only consulted inside get, so
 * creating the factory resolves nothing; each get resolves all three and builds a new checker.
 */
package app.clockin2;

import app.network.GeofenceApi;
import app.schedule.di.RuleGroupCache;
import app.timecard.limit.ClockOutLimitApplier;

import dagger.internal.Factory;

public final class ImportProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;

    public ImportProvider(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider checker) {
        this.first = api;
        this.second = cache;
        this.third = checker;
    }

    public static ImportProvider create(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider checker) {
        return new ImportProvider(api, cache, checker);
    }

    public static GeofenceClockOutChecker provideImport(GeofenceApi api, RuleGroupCache cache, ClockOutLimitApplier checker) {
        return new GeofenceClockOutChecker(api, cache, checker);
    }

    @Override
    public GeofenceClockOutChecker get() {
        // The order api, cache, checker must match the constructor arguments, since the casts are
        // fixed by position.
        return provideImport((GeofenceApi) first.get(), (RuleGroupCache) second.get(), (ClockOutLimitApplier) third.get());
    }
}
