/*
 * Dagger factory that builds a TimeCardBulkRepository from a ProjectTimeApi, a TimeCardMapper and
 * a BulkActionsRepository. Each get call resolves providers A, B and C in that order and returns a
 * new repository.
 */
package app.factories.tasks;

import app.bulkactions.BulkActionsRepository;
import app.mapping3.TimeCardMapper;
import requests.ProjectTimeApi;
import dagger.internal.Factory;

public final class TaskStatsFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public TaskStatsFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static TaskStatsFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new TaskStatsFactory(p0, p1, p2);
  }

  /**
   * TimeCardMapper here is the app.mapping3 type. It differs from the activity.mapper
   * TimeCardMapper that AddressSearchFactory uses.
   */
  public static TimeCardBulkRepository newInstance(ProjectTimeApi p0, TimeCardMapper p1,
      BulkActionsRepository p2) {
    return new TimeCardBulkRepository(p0, p1, p2);
  }

  @Override
  public TimeCardBulkRepository get() {
    return newInstance((ProjectTimeApi) providerA.get(), (TimeCardMapper) providerB.get(), (BulkActionsRepository) providerC.get());
  }
}
