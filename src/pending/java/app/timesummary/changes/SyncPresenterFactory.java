package app.timesummary.changes;

import tellenix.api.TimeSummarySignOffApi;

/**
 * Each get() returns a new GetChanges built around the sign-off API from the provider.
 */
public final class SyncPresenterFactory implements ui.e_2 {
  private final Gj.a_2 apiProvider;

  public SyncPresenterFactory(Gj.a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SyncPresenterFactory create(Gj.a_2 apiProvider) {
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
