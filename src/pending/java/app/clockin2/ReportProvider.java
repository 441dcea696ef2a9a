/*
 * Supplies GeofenceStatusModelBuilder instances to Dagger. Four raw providers are kept from
 * construction. get() unwraps each one, casts it to its dependency type and passes the results to
 * provideReport, which calls the constructor.
 */
package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardUpdateDispatcher;

import dagger.internal.Factory;

public final class ReportProvider implements Factory {

    /**
     * Raw, untyped providers: a provider whose value is not of the type cast to in get() fails
     * there with ClassCastException, not here at construction.
     */
    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;
    private final javax.inject.Provider fourth;

    /**
     * Providers are stored by position, and this order must match the cast order in get().
     */
    public ReportProvider(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider dest, javax.inject.Provider builder) {
        this.first = api;
        this.second = cache;
        this.third = dest;
        this.fourth = builder;
    }

    /**
     * Equivalent to calling the constructor with the same four providers in the same order.
     */
    public static ReportProvider create(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider dest, javax.inject.Provider builder) {
        return new ReportProvider(api, cache, dest, builder);
    }

    /**
     * Builds from already resolved dependencies, so callers need no providers.
     */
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
