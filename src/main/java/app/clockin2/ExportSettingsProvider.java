/*
 * Creates a TimeCardClockIn from six collaborators held as untyped providers. get reads the
 * providers in field order and passes their values to the static method, which constructs a new
 * instance per call. One input is an UpdateTimeCardUseCase, the type SearchProvider.provideSearch
 * constructs, and TimeCardClockIn is in turn the type ReminderProvider takes as its fifth input.
 */
package app.clockin2;

import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardCallback;
import app.di.timecard.TrackingSession;
import app.timecard.limit.NextRuleBoundary;

import dagger.internal.Factory;

public final class ExportSettingsProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;
    private final javax.inject.Provider fourth;
    private final javax.inject.Provider fifth;
    private final javax.inject.Provider sixth;

    public ExportSettingsProvider(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider dest, javax.inject.Provider builder, javax.inject.Provider factory, javax.inject.Provider viewModel) {
        this.first = api;
        this.second = cache;
        this.third = dest;
        this.fourth = builder;
        this.fifth = factory;
        this.sixth = viewModel;
    }

    public static ExportSettingsProvider create(javax.inject.Provider api, javax.inject.Provider cache, javax.inject.Provider dest, javax.inject.Provider builder, javax.inject.Provider factory, javax.inject.Provider viewModel) {
        return new ExportSettingsProvider(api, cache, dest, builder, factory, viewModel);
    }

    /**
     * Roles follow position, not parameter name: api is TimeCardApi, cache UpdateTimeCardUseCase,
     * dest CurrentTimeCardCache, builder TrackingSession, factory TimeCardCallback, viewModel
     * NextRuleBoundary.
     */
    public static TimeCardClockIn provideExportSettings(TimeCardApi api, UpdateTimeCardUseCase cache, CurrentTimeCardCache dest, TrackingSession builder, TimeCardCallback factory, NextRuleBoundary viewModel) {
        return new TimeCardClockIn(api, cache, dest, builder, factory, viewModel);
    }

    @Override
    public TimeCardClockIn get() {
        // Any provider yielding another type ends in ClassCastException before construction.
        return provideExportSettings((TimeCardApi) first.get(), (UpdateTimeCardUseCase) second.get(), (CurrentTimeCardCache) third.get(), (TrackingSession) fourth.get(), (TimeCardCallback) fifth.get(), (NextRuleBoundary) sixth.get());
    }
}
