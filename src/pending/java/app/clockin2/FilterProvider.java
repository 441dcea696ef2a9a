package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.cache.DeviceIdPreference;
import app.di.timecard.AutoClockInDelay;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardCallback;
import app.di.timecard.TrackingSession;

import ui.e_2;

public final class FilterProvider implements e_2 {

    private final Gj.a_2 first;
    private final Gj.a_2 second;
    private final Gj.a_2 third;
    private final Gj.a_2 fourth;
    private final Gj.a_2 fifth;
    private final Gj.a_2 sixth;
    private final Gj.a_2 seventh;

    /**
     * Seven providers, in the order get() casts them: current time card cache, employee cache,
     * device id preference, tracking session, deleter, delay, callback.
     */
    public FilterProvider(Gj.a_2 cache, Gj.a_2 session, Gj.a_2 coster, Gj.a_2 tc, Gj.a_2 creator, Gj.a_2 updateUseCase, Gj.a_2 stream) {
        this.first = cache;
        this.second = session;
        this.third = coster;
        this.fourth = tc;
        this.fifth = creator;
        this.sixth = updateUseCase;
        this.seventh = stream;
    }

    public static FilterProvider create(Gj.a_2 cache, Gj.a_2 session, Gj.a_2 coster, Gj.a_2 tc, Gj.a_2 creator, Gj.a_2 updateUseCase, Gj.a_2 stream) {
        return new FilterProvider(cache, session, coster, tc, creator, updateUseCase, stream);
    }

    public static AutoClockInCanceller provideFilter(CurrentTimeCardCache cache, EmployeeCache session, DeviceIdPreference coster, TrackingSession tc, TimeCardDeleter creator, AutoClockInDelay updateUseCase, TimeCardCallback stream) {
        return new AutoClockInCanceller(cache, session, coster, tc, creator, updateUseCase, stream);
    }

    @Override
    public AutoClockInCanceller get() {
        // Each call resolves all seven and builds a new AutoClockInCanceller; a provider yielding
        // the wrong type fails its cast.
        return provideFilter((CurrentTimeCardCache) first.get(), (EmployeeCache) second.get(), (DeviceIdPreference) third.get(), (TrackingSession) fourth.get(), (TimeCardDeleter) fifth.get(), (AutoClockInDelay) sixth.get(), (TimeCardCallback) seventh.get());
    }
}
