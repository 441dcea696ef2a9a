package core.di;

import app.coroutines.AppCoroutineDispatchers;
import app.feature.FeatureConfig;
import app.work.Executable;

import ui.e_2;
import ui.i_2;

public abstract class RepositoryModule implements e_2 {
    /**
     * The result of TimeSummaryComponents.factory.provideRepository goes through i_2.d before it
     * is returned. The arguments keep their order.
     */
    public static TimeSummaryTriggerHandler provideRepository(Refreshable refreshable, Executable executable, AppCoroutineDispatchers dispatchers, FeatureConfig remoteConfigService) {
        return i_2.d(TimeSummaryComponents.factory.provideRepository(refreshable, executable, dispatchers, remoteConfigService));
    }
}
