/*
 * Static helper that builds a Transformer through TeamModule's provideTeamActionUseCase from a
 * TimecardRepository, a TeamMembersSource, AppCoroutineDispatchers and a SuspendableJob, forwarded
 * in that order. A null result throws NullPointerException.
 */
package app.injection2;

import app.callbacks3.Transformer;
import app.coroutines.AppCoroutineDispatchers;
import app.teams.TeamMembersSource;
import app.teams.TimecardRepository;
import session.SuspendableJob;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModelModule implements Factory {
  public static Transformer createModel(TimecardRepository repository,
      TeamMembersSource dispatchers, AppCoroutineDispatchers analytics,
      SuspendableJob filterUseCase) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamActionUseCase(repository, dispatchers, analytics, filterUseCase));
  }
}
