package app.injection2;

import app.teams.TeamMembersSource;
import ui.Factory;
import ui.ProviderUtil;
import web.TeamWebClient;

public abstract class ConfigModule implements Factory {
  /**
   * The TeamWebClient is the only input to the repository built here.
   */
  public static TeamMembersSource createConfig(TeamWebClient configuration) {
    return ProviderUtil.checkNotNull(TeamModule.INSTANCE.provideTeamTimeRepository(configuration));
  }
}
