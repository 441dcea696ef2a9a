/*
 * Static helper that builds a Transformer through TeamModule's provideTeamCardUseCase. It forwards
 * six dependencies in the order received: TimecardSource, TeamMembersSource,
 * SignatureScreenCallbacks, AppCoroutineDispatchers, PresentationModel and TimeCardUpdateSource. A
 * null result throws NullPointerException.
 */
package app.injection2;

import app.callbacks3.Transformer;
import app.config4.SignatureScreenCallbacks;
import app.config4.TimeCardUpdateSource;
import app.coroutines.AppCoroutineDispatchers;
import app.roles.PresentationModel;
import app.teams.TeamMembersSource;
import app.teams.TimecardSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UseCaseModule implements Factory {
  public static Transformer createUseCase(TimecardSource dispatchers,
      TeamMembersSource repository, SignatureScreenCallbacks cache, AppCoroutineDispatchers ui,
      PresentationModel model, TimeCardUpdateSource source) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamCardUseCase(dispatchers, repository, cache, ui, model, source));
  }
}
