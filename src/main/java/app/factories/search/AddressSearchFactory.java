/*
 * Dagger factory that builds an ActiveWorkRepository from an OrgWorkDataApi, a WorkSiteMapper and
 * a TimeCardMapper. Each get call resolves providers A, B and C in that order and returns a new
 * repository.
 */
package app.factories.search;

import activity.mapper.TimeCardMapper;
import activity.mapper.WorkSiteMapper;
import orgapi.OrgWorkDataApi;
import dagger.internal.Factory;

public final class AddressSearchFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public AddressSearchFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static AddressSearchFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new AddressSearchFactory(p0, p1, p2);
  }

  /**
   * TimeCardMapper here is the activity.mapper type. It differs from the app.mapping3
   * TimeCardMapper used by TaskStatsFactory.
   */
  public static ActiveWorkRepository newInstance(OrgWorkDataApi p0, WorkSiteMapper p1,
      TimeCardMapper p2) {
    return new ActiveWorkRepository(p0, p1, p2);
  }

  @Override
  public ActiveWorkRepository get() {
    return newInstance((OrgWorkDataApi) providerA.get(), (WorkSiteMapper) providerB.get(), (TimeCardMapper) providerC.get());
  }
}
