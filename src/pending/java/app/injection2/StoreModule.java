package app.injection2;

import app.callbacks3.Transformer;
import app.coroutines.AppCoroutineDispatchers;
import app.teams.TeamMembersSource;
import ui.Factory;
import ui.ProviderUtil;

public abstract class StoreModule implements Factory {
  /**
   * The "dispatchers" parameter is the TeamMembersSource and "analytics" is the dispatchers. Order
   * matters here, names do not.
   */
  public static Transformer createStore(TeamMembersSource dispatchers,
      AppCoroutineDispatchers analytics) {
    return ProviderUtil.checkNotNull(TeamModule.INSTANCE.provideTeamTimeUseCase(dispatchers, analytics));
  }
}
