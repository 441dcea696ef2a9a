/*
 * Produces a TimeCardPagingUseCase from a TimeCardApi and an EmployeeCache: get queries both
 * stored providers in that order and constructs a fresh use case per call, while the static method
 * does the same from ready instances.
 */
package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.TimeCardApi;

import dagger.internal.Factory;

public final class ExportProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;

    public ExportProvider(javax.inject.Provider api, javax.inject.Provider cache) {
        this.first = api;
        this.second = cache;
    }

    public static ExportProvider create(javax.inject.Provider api, javax.inject.Provider cache) {
        return new ExportProvider(api, cache);
    }

    public static TimeCardPagingUseCase provideExport(TimeCardApi api, EmployeeCache cache) {
        return new TimeCardPagingUseCase(api, cache);
    }

    @Override
    public TimeCardPagingUseCase get() {
        // Casts follow position, so first must yield a TimeCardApi and second an EmployeeCache.
        return provideExport((TimeCardApi) first.get(), (EmployeeCache) second.get());
    }
}
