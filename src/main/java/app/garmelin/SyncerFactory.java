/*
 * Builds PayPeriodsViewModel instances from a state supplied by the caller and three dependencies
 * that are pulled from providers on each creation. newSyncer is the static path that takes all
 * four values directly.
 */
package app.garmelin;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.domain.RemoteFetcher;

public final class SyncerFactory {
  private final Provider dataSource;

  private final Provider queueSource;

  private final Provider callbackSource;

  /**
   * Constructor order is significant: createSyncer casts the first provider's result to
   * EmployeeCache, the second to RemoteFetcher and the third to SyncCallback.
   */
  public SyncerFactory(Provider dataSource,
      Provider queueSource, Provider callbackSource) {
    this.dataSource = dataSource;
    this.queueSource = queueSource;
    this.callbackSource = callbackSource;
  }

  public static SyncerFactory create(Provider dataSource,
      Provider queueSource, Provider callbackSource) {
    return new SyncerFactory(dataSource, queueSource, callbackSource);
  }

  public static PayPeriodsViewModel newSyncer(PayPeriodsState state, EmployeeCache device,
      RemoteFetcher channel, SyncCallback callback) {
    return new PayPeriodsViewModel(state, device, channel, callback);
  }

  public PayPeriodsViewModel createSyncer(PayPeriodsState state) {
    // A provider that returns the wrong type fails here with ClassCastException, not when the
    // factory is constructed.
    return newSyncer(state, (EmployeeCache) dataSource.get(), (RemoteFetcher) queueSource.get(),
        (SyncCallback) callbackSource.get());
  }
}
