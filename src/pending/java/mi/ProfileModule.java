package mi;

import F9.ServiceFactory;

import app.teams.remote.ManualTimeCardApi;

import ui.e_2;
import ui.i_2;

public abstract class ProfileModule implements e_2 {
    /**
     * The class is abstract, so only this static method is ever called.
     */
    public static ManualTimeCardApi provide(ServiceFactory serviceFactory) {
        return (ManualTimeCardApi) i_2.d(AppModule.INSTANCE.provideManualTimeCardApi(serviceFactory));
    }
}
