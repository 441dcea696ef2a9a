/*
 * Static helper that gets a ManualTimeCardApi from AppModule.INSTANCE for the F9 ServiceFactory,
 * and throws NullPointerException on a null result.
 */
package mi;

import F9.ServiceFactory;

import app.teams.remote.ManualTimeCardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileModule implements Factory {
    public static ManualTimeCardApi provide(ServiceFactory serviceFactory) {
        return (ManualTimeCardApi) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideManualTimeCardApi(serviceFactory));
    }
}
