/*
 * Dagger factory that builds a WorkFormRepository from a WorkFormApi, a WorkFormStorage, a
 * PagedDataSource and an EventSink2. The factory only stores providers. Each get call resolves all
 * four in that order and returns a new repository.
 */
package app.upload;

import app.analytics.EventSink2;
import app.paging.PagedDataSource;
import app.jalbefen.WorkFormStorage;
import dagger.internal.Factory;

public final class UploadViewModelFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  public UploadViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
  }

  public static UploadViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2,
      javax.inject.Provider p3) {
    return new UploadViewModelFactory(p0, p1, p2, p3);
  }

  /**
   * The argument order must match the providers' order in get, because the raw providers give no
   * compile-time check of which value goes where.
   */
  public static WorkFormRepository newInstance(WorkFormApi p0, WorkFormStorage p1,
      PagedDataSource p2, EventSink2 p3) {
    return new WorkFormRepository(p0, p1, p2, p3);
  }

  @Override
  public WorkFormRepository get() {
    return newInstance((WorkFormApi) providerA.get(), (WorkFormStorage) providerB.get(), (PagedDataSource) providerC.get(), (EventSink2) providerD.get());
  }
}
