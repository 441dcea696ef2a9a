/*
 * Dagger factory that builds a WorksiteVisitsAggregate from the time-card API, the work-site list
 * API and the work-site API. All three providers are resolved inside get, so each call yields a
 * new aggregate. The static newInstance builds one when the caller already holds the APIs.
 */
package app.worksite;

import app.di.timecard.TimeCardApi;
import app.network.WorkSiteApi;
import app.network.WorkSiteListApi;

import dagger.internal.Factory;

public final class ThreeArgFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    public ThreeArgFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ThreeArgFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static WorksiteVisitsAggregate newInstance(TimeCardApi timeCardApi, WorkSiteListApi workSiteListApi, WorkSiteApi api) {
        return new WorksiteVisitsAggregate(timeCardApi, workSiteListApi, api);
    }

    @Override
    public WorksiteVisitsAggregate get() {
        // The order must match the casts: TimeCardApi first, WorkSiteListApi second, WorkSiteApi
        // third; otherwise a ClassCastException is thrown here.
        WorksiteVisitsAggregate aggregate = newInstance((TimeCardApi) firstProvider.get(), (WorkSiteListApi) secondProvider.get(), (WorkSiteApi) thirdProvider.get());
        return aggregate;
    }
}
