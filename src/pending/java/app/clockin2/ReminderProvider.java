package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.di.timecard.AutoClockInDelay;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardListener;
import app.schedule.di.RuleGroupCache;

import ui.e_2;

public final class ReminderProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;
    private final Gj.a_2 fourth;
    private final Gj.a_2 fifth;
    private final Gj.a_2 sixth;

    /**
     * The two caches differ: cache must yield a CurrentTimeCardCache, and cache2 a RuleGroupCache.
     * Builder must yield a TimeCardClockIn.
     */
    public ReminderProvider(Gj.a_2 listener, Gj.a_2 cache, Gj.a_2 session, Gj.a_2 cache2, Gj.a_2 builder, Gj.a_2 updateUseCase) {
        this.first = listener;
        this.second = cache;
        this.third = session;
        this.fourth = cache2;
        this.fifth = builder;
        this.sixth = updateUseCase;
    }

    public static ReminderProvider create(Gj.a_2 listener, Gj.a_2 cache, Gj.a_2 session, Gj.a_2 cache2, Gj.a_2 builder, Gj.a_2 updateUseCase) {
        return new ReminderProvider(listener, cache, session, cache2, builder, updateUseCase);
    }

    public static AutoClockIn provideReminder(TimeCardListener listener, CurrentTimeCardCache cache, EmployeeCache session, RuleGroupCache cache2, TimeCardClockIn builder, AutoClockInDelay updateUseCase) {
        return new AutoClockIn(listener, cache, session, cache2, builder, updateUseCase);
    }

    @Override
    public AutoClockIn get() {
        // Each call builds a new AutoClockIn from the six providers, resolved in field order.
        return provideReminder((TimeCardListener) first.get(), (CurrentTimeCardCache) second.get(), (EmployeeCache) third.get(), (RuleGroupCache) fourth.get(), (TimeCardClockIn) fifth.get(), (AutoClockInDelay) sixth.get());
    }
}
