package app.injection2;

import app.callbacks3.Transformer;
import app.teams.TimecardRepository;
import ui.Factory;
import ui.ProviderUtil;

public abstract class ServiceModule implements Factory {
  /**
   * Delegates to TeamModule, and the result passes through checkNotNull before it is returned.
   */
  public static Transformer createService(TimecardRepository repository) {
    return ProviderUtil.checkNotNull(TeamModule.INSTANCE.provideTeamServicesUseCase(repository));
  }
}
