/*
 * Dagger factory that builds the TimeCardRepository of this same package from an ObroNixMapper and
 * a TimeCardApi. That type is not the app.di.timecard or app.timecard5 class of the same name.
 * Each get call resolves providerA and then providerB, and returns a new repository.
 */
package app.di12;

import activity.mapper.ObroNixMapper;
import app.timecards.api.TimeCardApi;
import dagger.internal.Factory;

public final class AuthViewModelFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  public AuthViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1) {
    this.providerA = p0;
    this.providerB = p1;
  }

  public static AuthViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1) {
    return new AuthViewModelFactory(p0, p1);
  }

  public static TimeCardRepository newInstance(ObroNixMapper p0, TimeCardApi p1) {
    return new TimeCardRepository(p0, p1);
  }

  @Override
  public TimeCardRepository get() {
    return newInstance((ObroNixMapper) providerA.get(), (TimeCardApi) providerB.get());
  }
}
