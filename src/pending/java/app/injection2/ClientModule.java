package app.injection2;

import app.client.ApiClient;
import ui.Factory;
import ui.ProviderUtil;

public abstract class ClientModule implements Factory {
  /**
   * The web client is built from the ApiClient alone; no other configuration enters here.
   */
  public static web.TeamWebClient createClient(ApiClient gateway) {
    return ProviderUtil.checkNotNull(TeamModule.INSTANCE.provideTeamWebClient(gateway));
  }
}
