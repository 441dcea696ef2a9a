/*
 * Static helper that builds a TeamMembersSource from a TeamWebClient through TeamModule's
 * provideTeamTimeRepository; a null result throws NullPointerException.
 */
package app.injection2;

import app.teams.TeamMembersSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import web.TeamWebClient;

public abstract class ConfigModule implements Factory {
  public static TeamMembersSource createConfig(TeamWebClient configuration) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamTimeRepository(configuration));
  }
}
