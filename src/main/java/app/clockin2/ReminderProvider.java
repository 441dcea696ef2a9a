/*
 * Assembles an AutoClockIn from six inputs. Among them are a TimeCardClockIn, the type
 * ExportSettingsProvider builds, and an AutoClockInDelay, also taken by FilterProvider and
 * SearchProvider. get resolves all six providers in field order and passes them to the static
 * method, producing a new instance each time.
 */
package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.AutoClockInDelay;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardListener;
import app.schedule.di.RuleGroupCache;

import dagger.internal.Factory;

public final class ReminderProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;
    private final javax.inject.Provider fourth;
    private final javax.inject.Provider fifth;
    private final javax.inject.Provider sixth;

    public ReminderProvider(javax.inject.Provider listener, javax.inject.Provider cache, javax.inject.Provider session, javax.inject.Provider cache2, javax.inject.Provider builder, javax.inject.Provider updateUseCase) {
        this.first = listener;
        this.second = cache;
        this.third = session;
        this.fourth = cache2;
        this.fifth = builder;
        this.sixth = updateUseCase;
    }

    public static ReminderProvider create(javax.inject.Provider listener, javax.inject.Provider cache, javax.inject.Provider session, javax.inject.Provider cache2, javax.inject.Provider builder, javax.inject.Provider updateUseCase) {
        return new ReminderProvider(listener, cache, session, cache2, builder, updateUseCase);
    }

    /**
     * Roles follow position, not name: listener is TimeCardListener, cache CurrentTimeCardCache,
     * session EmployeeCache, cache2 RuleGroupCache, builder TimeCardClockIn, updateUseCase
     * AutoClockInDelay.
     */
    public static AutoClockIn provideReminder(TimeCardListener listener, CurrentTimeCardCache cache, EmployeeCache session, RuleGroupCache cache2, TimeCardClockIn builder, AutoClockInDelay updateUseCase) {
        return new AutoClockIn(listener, cache, session, cache2, builder, updateUseCase);
    }

    @Override
    public AutoClockIn get() {
        // Each cast matches one constructor slot, so reordering the providers passed to create
        // breaks with ClassCastException at the first get.
        return provideReminder((TimeCardListener) first.get(), (CurrentTimeCardCache) second.get(), (EmployeeCache) third.get(), (RuleGroupCache) fourth.get(), (TimeCardClockIn) fifth.get(), (AutoClockInDelay) sixth.get());
    }
}
