/*
 * Static helper that obtains a Roster from AppModule.INSTANCE using an ApiClientModule; a null
 * result throws NullPointerException.
 */
package mi;

import Aa.ApiClientModule;

import app.config4.Roster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RosterModule implements Factory {
    public static Roster provideRoster(ApiClientModule apiClientModule) {
        return (Roster) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRoster(apiClientModule));
    }
}
