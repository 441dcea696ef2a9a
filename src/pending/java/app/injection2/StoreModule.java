/*
 * Static helper that builds a Transformer from a TeamMembersSource and AppCoroutineDispatchers
 * through TeamModule's provideTeamTimeUseCase; a null result throws NullPointerException.
 */
package app.injection2;

import app.callbacks3.Transformer;
import app.coroutines.AppCoroutineDispatchers;
import app.teams.TeamMembersSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StoreModule implements Factory {
  public static Transformer createStore(TeamMembersSource dispatchers,
      AppCoroutineDispatchers analytics) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamTimeUseCase(dispatchers, analytics));
  }
}
