/*
 * Produces GetChanges objects, constructing a new one on each get around the TimeSummarySignOffApi
 * the provider returns. newInstance is the direct path when an API is already at hand.
 */
package app.timesummary.changes;

import tellenix.api.TimeSummarySignOffApi;

public final class SyncPresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider apiProvider;

  public SyncPresenterFactory(javax.inject.Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SyncPresenterFactory create(javax.inject.Provider apiProvider) {
    return new SyncPresenterFactory(apiProvider);
  }

  public static GetChanges newInstance(TimeSummarySignOffApi timeSummarySignOffApi) {
    return new GetChanges(timeSummarySignOffApi);
  }

  @Override
  public GetChanges get() {
    return newInstance((TimeSummarySignOffApi) apiProvider.get());
  }
}
