package app.injection2;

import app.client.ApiClient;
import app.config4.ApiConfig;
import app.config4.ApiClientOptions;
import ui.Factory;
import ui.ProviderUtil;

public abstract class GatewayModule implements Factory {
  /**
   * Argument order matters: the ApiConfig goes first and the ApiClientOptions second.
   */
  public static ApiClient createGateway(ApiConfig gateway, ApiClientOptions state) {
    return ProviderUtil.checkNotNull(TeamModule.INSTANCE.provideHttpClientFactory(gateway, state));
  }
}
