package core.di;

import app.coroutines.AppCoroutineDispatchers;
import app.feature.FeatureConfig;
import app.work.Executable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RepositoryModule implements Factory {
    /**
     * The result of TimeSummaryComponents.factory.provideRepository goes through Preconditions.d before it
     * is returned. The arguments keep their order.
     */
    public static TimeSummaryTriggerHandler provideRepository(Refreshable refreshable, Executable executable, AppCoroutineDispatchers dispatchers, FeatureConfig remoteConfigService) {
        return Preconditions.checkNotNullFromProvides(TimeSummaryComponents.factory.provideRepository(refreshable, executable, dispatchers, remoteConfigService));
    }
}
