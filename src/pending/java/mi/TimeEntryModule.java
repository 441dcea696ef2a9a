/*
 * Supplies a SuspendableJob built by AppModule from a Dagger Lazy over the injected provider.
 * create and the constructor only store that provider, and each get call builds a fresh Lazy.
 */
package mi;

import Ya.SuspendableJob;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeEntryModule implements Factory {
    private final javax.inject.Provider delegate;

    public TimeEntryModule(javax.inject.Provider provider) {
        this.delegate = provider;
    }

    public static SuspendableJob provide(Lazy lazy) {
        // checkNotNullFromProvides throws if AppModule returns null, so callers never receive a
        // null job.
        return (SuspendableJob) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSuspendableJob(lazy));
    }

    public static TimeEntryModule create(javax.inject.Provider provider) {
        return new TimeEntryModule(provider);
    }

    @Override
    public SuspendableJob get() {
        // The delegate is passed wrapped rather than resolved, so get itself never calls
        // delegate.get().
        return provide(dagger.internal.DoubleCheck.lazy(this.delegate));
    }
}
