package app.injection2;

import app.callbacks3.Transformer;
import app.coroutines.AppCoroutineDispatchers;
import app.teams.TeamMembersSource;
import app.teams.TimecardRepository;
import session.SuspendableJob;
import ui.Factory;
import ui.ProviderUtil;

public abstract class ModelModule implements Factory {
  /**
   * Parameter names do not follow their types. Arguments reach provideTeamActionUseCase in
   * declared order, and that order is what must stay aligned.
   */
  public static Transformer createModel(TimecardRepository repository,
      TeamMembersSource dispatchers, AppCoroutineDispatchers analytics,
      SuspendableJob filterUseCase) {
    return ProviderUtil.checkNotNull(TeamModule.INSTANCE.provideTeamActionUseCase(repository, dispatchers, analytics, filterUseCase));
  }
}
