package mi;

import Aa.ApiClientModule;

import app.config4.Roster;

import ui.e_2;
import ui.i_2;

public abstract class RosterModule implements e_2 {
    /**
     * The class is abstract, so only this static method is ever called.
     */
    public static Roster provideRoster(ApiClientModule apiClientModule) {
        return (Roster) i_2.d(AppModule.INSTANCE.provideRoster(apiClientModule));
    }
}
