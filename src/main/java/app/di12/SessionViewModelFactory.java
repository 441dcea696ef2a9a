/*
 * Dagger factory that builds a CurrentTimeCardRepository from a TimeCardApi, a TimeCardMapper2, a
 * TimeCardRepository and a TimeCardSynchronizer. Each get call resolves providers A through D in
 * that order and returns a new repository.
 */
package app.di12;

import activity.mapper.TimeCardMapper2;
import app.timecards.api.TimeCardApi;
import app.timecard5.TimeCardRepository;
import dagger.internal.Factory;

public final class SessionViewModelFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  public SessionViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
  }

  public static SessionViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2,
      javax.inject.Provider p3) {
    return new SessionViewModelFactory(p0, p1, p2, p3);
  }

  /**
   * TimeCardRepository here is the imported app.timecard5 type, not the app.di12 class of the same
   * name. Passing an instance of the wrong one fails at the cast in get.
   */
  public static CurrentTimeCardRepository newInstance(TimeCardApi p0, TimeCardMapper2 p1,
      TimeCardRepository p2, TimeCardSynchronizer p3) {
    return new CurrentTimeCardRepository(p0, p1, p2, p3);
  }

  @Override
  public CurrentTimeCardRepository get() {
    return newInstance((TimeCardApi) providerA.get(), (TimeCardMapper2) providerB.get(), (TimeCardRepository) providerC.get(), (TimeCardSynchronizer) providerD.get());
  }
}
