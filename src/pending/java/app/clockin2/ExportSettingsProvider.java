package app.clockin2;

import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardCallback;
import app.di.timecard.TrackingSession;
import app.timecard.limit.NextRuleBoundary;

import ui.e_2;

public final class ExportSettingsProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;
    private final Gj.a_2 fourth;
    private final Gj.a_2 fifth;
    private final Gj.a_2 sixth;

    /**
     * This order is positional. Api, cache, dest, builder, factory and viewModel must yield
     * TimeCardApi, UpdateTimeCardUseCase, CurrentTimeCardCache, TrackingSession, TimeCardCallback
     * and NextRuleBoundary.
     */
    public ExportSettingsProvider(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 dest, Gj.a_2 builder, Gj.a_2 factory, Gj.a_2 viewModel) {
        this.first = api;
        this.second = cache;
        this.third = dest;
        this.fourth = builder;
        this.fifth = factory;
        this.sixth = viewModel;
    }

    public static ExportSettingsProvider create(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 dest, Gj.a_2 builder, Gj.a_2 factory, Gj.a_2 viewModel) {
        return new ExportSettingsProvider(api, cache, dest, builder, factory, viewModel);
    }

    public static TimeCardClockIn provideExportSettings(TimeCardApi api, UpdateTimeCardUseCase cache, CurrentTimeCardCache dest, TrackingSession builder, TimeCardCallback factory, NextRuleBoundary viewModel) {
        return new TimeCardClockIn(api, cache, dest, builder, factory, viewModel);
    }

    @Override
    public TimeCardClockIn get() {
        // Each call builds a new TimeCardClockIn.
        return provideExportSettings((TimeCardApi) first.get(), (UpdateTimeCardUseCase) second.get(), (CurrentTimeCardCache) third.get(), (TrackingSession) fourth.get(), (TimeCardCallback) fifth.get(), (NextRuleBoundary) sixth.get());
    }
}
