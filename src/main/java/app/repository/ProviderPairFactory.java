/*
 * Dagger factory whose get builds an OrganizationRepositoryImpl and returns it as the
 * OrganizationRepository interface. It takes a TimeSummaryApi from firstProvider and a
 * TimeSummaryConverter from secondProvider.
 */
package app.repository;

import app.timesummary.TimeSummaryApi;
import app.timesummary.TimeSummaryConverter;
import summary.cache.OrganizationRepository;

import dagger.internal.Factory;

public final class ProviderPairFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;

    public ProviderPairFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProviderPairFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        return new ProviderPairFactory(firstProvider, secondProvider);
    }

    public static OrganizationRepository newInstance(TimeSummaryApi timeSummaryApi, TimeSummaryConverter timeSummaryConverter) {
        return new OrganizationRepositoryImpl(timeSummaryApi, timeSummaryConverter);
    }

    /**
     * Provider roles are fixed by position: firstProvider must yield the API and secondProvider
     * the converter, or the casts fail with ClassCastException. Each call returns a new instance.
     */
    @Override
    public OrganizationRepository get() {
        return newInstance((TimeSummaryApi) firstProvider.get(), (TimeSummaryConverter) secondProvider.get());
    }
}
