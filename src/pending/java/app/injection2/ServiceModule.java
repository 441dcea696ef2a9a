/*
 * Static helper that wraps a TimecardRepository into a Transformer through TeamModule's
 * provideTeamServicesUseCase; a null result throws NullPointerException.
 */
package app.injection2;

import app.callbacks3.Transformer;
import app.teams.TimecardRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceModule implements Factory {
  public static Transformer createService(TimecardRepository repository) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamServicesUseCase(repository));
  }
}
