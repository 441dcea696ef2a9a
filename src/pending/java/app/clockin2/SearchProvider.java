package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.AutoClockInDelay;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardApi;
import app.di.timecard.TimeCardCallback;
import app.di.timecard.TimeCardUpdateDispatcher;

import ui.e_2;

public final class SearchProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;
    private final Gj.a_2 fourth;
    private final Gj.a_2 fifth;
    private final Gj.a_2 sixth;

    /**
     * Six providers are stored by position, and get() casts them in this same order, so reordering
     * the parameters without the casts breaks construction.
     */
    public SearchProvider(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 dest, Gj.a_2 builder, Gj.a_2 factory, Gj.a_2 viewModel) {
        this.first = api;
        this.second = cache;
        this.third = dest;
        this.fourth = builder;
        this.fifth = factory;
        this.sixth = viewModel;
    }

    public static SearchProvider create(Gj.a_2 api, Gj.a_2 cache, Gj.a_2 dest, Gj.a_2 builder, Gj.a_2 factory, Gj.a_2 viewModel) {
        return new SearchProvider(api, cache, dest, builder, factory, viewModel);
    }

    public static UpdateTimeCardUseCase provideSearch(TimeCardApi api, EmployeeCache cache, CurrentTimeCardCache dest, TimeCardUpdateDispatcher builder, AutoClockInDelay factory, TimeCardCallback viewModel) {
        return new UpdateTimeCardUseCase(api, cache, dest, builder, factory, viewModel);
    }

    @Override
    public UpdateTimeCardUseCase get() {
        // Resolves the API, employee cache, current time card cache, dispatcher, auto clock-in
        // delay and callback, then builds a new UpdateTimeCardUseCase.
        return provideSearch((TimeCardApi) first.get(), (EmployeeCache) second.get(), (CurrentTimeCardCache) third.get(), (TimeCardUpdateDispatcher) fourth.get(), (AutoClockInDelay) fifth.get(), (TimeCardCallback) sixth.get());
    }
}
