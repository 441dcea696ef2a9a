/*
 * Creates a new TimeSummaryRepository on each get call from three dependencies, a
 * TimeSummarySignOffApi, a ClockContext and a SuspendableJob, each taken from its own provider at
 * that moment; create builds the factory, and newInstance builds the repository directly.
 */
package app.work;

import dagger.internal.Factory;
import javax.inject.Provider;

import session.SuspendableJob;

import tellenix.api.TimeSummarySignOffApi;

public final class ServiceFactory implements Factory<TimeSummaryRepository> {

    private final Provider<TimeSummarySignOffApi> firstProvider;
    private final Provider<ClockContext> secondProvider;
    private final Provider<SuspendableJob> thirdProvider;

    public ServiceFactory(Provider<TimeSummarySignOffApi> firstProvider, Provider<ClockContext> secondProvider, Provider<SuspendableJob> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public TimeSummaryRepository get() {
        // Arguments are evaluated left to right, so the providers are queried first, second, then
        // third, and a failure in one skips the ones after it.
        return newInstance((TimeSummarySignOffApi) firstProvider.get(), (ClockContext) secondProvider.get(), (SuspendableJob) thirdProvider.get());
    }

    public static ServiceFactory create(Provider<TimeSummarySignOffApi> firstProvider, Provider<ClockContext> secondProvider, Provider<SuspendableJob> thirdProvider) {
        return new ServiceFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static TimeSummaryRepository newInstance(TimeSummarySignOffApi api, ClockContext clockStorage, SuspendableJob securityManager) {
        return new TimeSummaryRepository(api, clockStorage, securityManager);
    }
}
