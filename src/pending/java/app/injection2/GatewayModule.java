/*
 * Static helper that builds an ApiClient from an ApiConfig and ApiClientOptions through
 * TeamModule's provideHttpClientFactory, rejecting a null result with NullPointerException.
 */
package app.injection2;

import app.client.ApiClient;
import app.config4.ApiConfig;
import app.config4.ApiClientOptions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GatewayModule implements Factory {
  public static ApiClient createGateway(ApiConfig gateway, ApiClientOptions state) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideHttpClientFactory(gateway, state));
  }
}
