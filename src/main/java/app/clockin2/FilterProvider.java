/*
 * Builds an AutoClockInCanceller from seven collaborators. Each get call reads all seven
 * providers, casts their values to the static method's parameter types and constructs a new
 * canceller; the static method can also be called directly with ready instances. Its inputs
 * include a TimeCardDeleter and an AutoClockInDelay, the latter also taken by SearchProvider and
 * ReminderProvider.
 */
package app.clockin2;

import app.auth.storage.EmployeeCache;
import app.cache.DeviceIdPreference;
import app.di.timecard.AutoClockInDelay;
import app.di.timecard.CurrentTimeCardCache;
import app.di.timecard.TimeCardCallback;
import app.di.timecard.TrackingSession;

import dagger.internal.Factory;

public final class FilterProvider implements Factory {

    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;
    private final javax.inject.Provider fourth;
    private final javax.inject.Provider fifth;
    private final javax.inject.Provider sixth;
    private final javax.inject.Provider seventh;

    public FilterProvider(javax.inject.Provider cache, javax.inject.Provider session, javax.inject.Provider coster, javax.inject.Provider tc, javax.inject.Provider creator, javax.inject.Provider updateUseCase, javax.inject.Provider stream) {
        this.first = cache;
        this.second = session;
        this.third = coster;
        this.fourth = tc;
        this.fifth = creator;
        this.sixth = updateUseCase;
        this.seventh = stream;
    }

    public static FilterProvider create(javax.inject.Provider cache, javax.inject.Provider session, javax.inject.Provider coster, javax.inject.Provider tc, javax.inject.Provider creator, javax.inject.Provider updateUseCase, javax.inject.Provider stream) {
        return new FilterProvider(cache, session, coster, tc, creator, updateUseCase, stream);
    }

    /**
     * Roles follow position, not parameter name: cache is CurrentTimeCardCache, session
     * EmployeeCache, coster DeviceIdPreference, tc TrackingSession, creator TimeCardDeleter,
     * updateUseCase AutoClockInDelay, stream TimeCardCallback.
     */
    public static AutoClockInCanceller provideFilter(CurrentTimeCardCache cache, EmployeeCache session, DeviceIdPreference coster, TrackingSession tc, TimeCardDeleter creator, AutoClockInDelay updateUseCase, TimeCardCallback stream) {
        return new AutoClockInCanceller(cache, session, coster, tc, creator, updateUseCase, stream);
    }

    @Override
    public AutoClockInCanceller get() {
        // Providers are read first through seventh; the argument order given to create must match,
        // or a cast fails with ClassCastException.
        return provideFilter((CurrentTimeCardCache) first.get(), (EmployeeCache) second.get(), (DeviceIdPreference) third.get(), (TrackingSession) fourth.get(), (TimeCardDeleter) fifth.get(), (AutoClockInDelay) sixth.get(), (TimeCardCallback) seventh.get());
    }
}
