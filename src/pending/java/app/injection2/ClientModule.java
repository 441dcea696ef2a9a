/*
 * Static helper that turns an ApiClient into a TeamWebClient through TeamModule; a null result
 * throws NullPointerException.
 */
package app.injection2;

import app.client.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ClientModule implements Factory {
  public static web.TeamWebClient createClient(ApiClient gateway) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamWebClient(gateway));
  }
}
