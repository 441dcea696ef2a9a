/*
 * Static helper that builds a TimecardRepository through TeamModule's provideTeamServices from a
 * ManualTimeCardApi, a SuspendableJob, a BulkActionsApi and a TeamWebClient, passed in that order.
 * A null result throws NullPointerException.
 */
package app.injection2;

import app.teams.TimecardRepository;
import app.teams.remote.ManualTimeCardApi;
import bulkactions.api.BulkActionsApi;
import session.SuspendableJob;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import web.TeamWebClient;

public abstract class ControllerModule implements Factory {
  public static TimecardRepository createController(ManualTimeCardApi query,
      SuspendableJob job, BulkActionsApi cache, TeamWebClient client) {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideTeamServices(query, job, cache, client));
  }
}
