/*
 * Builds a TimeCardSubmitValidator from the Android Application, a RuleGroupCache and an
 * UpdateTimeCardUseCase, the last being the type SearchProvider constructs. Each get reads the
 * three providers in order and returns a fresh validator.
 */
package app.clockin2;

import android.app.Application;

import app.schedule.di.RuleGroupCache;

import dagger.internal.Factory;

public final class ShareProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;

    public ShareProvider(javax.inject.Provider app, javax.inject.Provider cache, javax.inject.Provider updateUseCase) {
        this.first = app;
        this.second = cache;
        this.third = updateUseCase;
    }

    public static ShareProvider create(javax.inject.Provider app, javax.inject.Provider cache, javax.inject.Provider updateUseCase) {
        return new ShareProvider(app, cache, updateUseCase);
    }

    public static TimeCardSubmitValidator provideShare(Application app, RuleGroupCache cache, UpdateTimeCardUseCase updateUseCase) {
        return new TimeCardSubmitValidator(app, cache, updateUseCase);
    }

    @Override
    public TimeCardSubmitValidator get() {
        // The first provider must supply the Application itself; casts are positional, so a
        // swapped provider throws ClassCastException.
        return provideShare((Application) first.get(), (RuleGroupCache) second.get(), (UpdateTimeCardUseCase) third.get());
    }
}
