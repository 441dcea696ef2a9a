/*
 * Builds the UpdateTimeCardUseCase that ExportSettingsProvider and ShareProvider take as an input.
 * The six providers are stored without lookup; each get resolves them first to sixth, casts the
 * values and constructs a new use case, while the static method accepts the instances directly.
 */
package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.AutoClockInDelay;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardCallback;
import app.di.timecard.TimeCardUpdateDispatcher;

import dagger.internal.Factory;

public final class SearchProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;
    private final javax.inject.Provider fourth;
    private final javax.inject.Provider fifth;
    private final javax.inject.Provider sixth;

    public SearchProvider(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider dest, javax.inject.Provider builder, javax.inject.Provider factory, javax.inject.Provider viewModel) {
        this.first = api;
        this.second = cache;
        this.third = dest;
        this.fourth = builder;
        this.fifth = factory;
        this.sixth = viewModel;
    }

    public static SearchProvider create(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider dest, javax.inject.Provider builder, javax.inject.Provider factory, javax.inject.Provider viewModel) {
        return new SearchProvider(api, cache, dest, builder, factory, viewModel);
    }

    /**
     * Roles follow position, not name: api is TimeCardApi, cache EmployeeCache, dest
     * CurrentTimeCardCache, builder TimeCardUpdateDispatcher, factory AutoClockInDelay, viewModel
     * TimeCardCallback.
     */
    public static UpdateTimeCardUseCase provideSearch(TimeCardApi api, EmployeeCache cache, CurrentTimeCardCache dest, TimeCardUpdateDispatcher builder, AutoClockInDelay factory, TimeCardCallback viewModel) {
        return new UpdateTimeCardUseCase(api, cache, dest, builder, factory, viewModel);
    }

    @Override
    public UpdateTimeCardUseCase get() {
        // A provider out of place yields a value of the wrong type, which surfaces here as
        // ClassCastException rather than when this factory is created.
        return provideSearch((TimeCardApi) first.get(), (EmployeeCache) second.get(), (CurrentTimeCardCache) third.get(), (TimeCardUpdateDispatcher) fourth.get(), (AutoClockInDelay) fifth.get(), (TimeCardCallback) sixth.get());
    }
}
