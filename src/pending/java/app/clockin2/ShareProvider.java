package app.clockin2;

import android.app.Application;

import app.schedule.di.RuleGroupCache;

import ui.e_2;

public final class ShareProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;

    public ShareProvider(Gj.a_2 app, Gj.a_2 cache, Gj.a_2 updateUseCase) {
        this.first = app;
        this.second = cache;
        this.third = updateUseCase;
    }

    public static ShareProvider create(Gj.a_2 app, Gj.a_2 cache, Gj.a_2 updateUseCase) {
        return new ShareProvider(app, cache, updateUseCase);
    }

    /**
     * Argument order must match the TimeCardSubmitValidator constructor: application, rule group
     * cache, then update use case.
     */
    public static TimeCardSubmitValidator provideShare(Application app, RuleGroupCache cache, UpdateTimeCardUseCase updateUseCase) {
        return new TimeCardSubmitValidator(app, cache, updateUseCase);
    }

    @Override
    public TimeCardSubmitValidator get() {
        // Each call builds a new validator.
        return provideShare((Application) first.get(), (RuleGroupCache) second.get(), (UpdateTimeCardUseCase) third.get());
    }
}
