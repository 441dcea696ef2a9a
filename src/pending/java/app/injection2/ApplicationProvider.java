/*
 * Dagger Factory that produces a TimecardSource from the Application. get pulls the Application
 * from its provider and passes it to TeamModule's provideTeamCache. The result goes through
 * Preconditions.checkNotNullFromProvides, so a null from the module throws NullPointerException
 * and is never injected.
 */
package app.injection2;

import android.app.Application;
import app.teams.TimecardSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory {
  private final Provider applicationProvider;

  public ApplicationProvider(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationProvider create(Provider applicationProvider) {
    return new ApplicationProvider(applicationProvider);
  }

  public static TimecardSource provideApplication(Application application) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamCache(application));
  }

  @Override
  public TimecardSource get() {
    return provideApplication((Application) applicationProvider.get());
  }
}
