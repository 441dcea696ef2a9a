/*
 * Dagger factory that builds a TimeCardAnalyticsListener from an AnalyticsTracker, a
 * ProjectTimeRuleGroupCache and a RuleGroupCache. Providers A, B and C supply those three values
 * in that order.
 */
package app.di12;

import app.cache.AnalyticsTracker;
import app.schedule.di.ProjectTimeRuleGroupCache;
import app.schedule.di.RuleGroupCache;
import dagger.internal.Factory;

public final class PayrollFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public PayrollFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static PayrollFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new PayrollFactory(p0, p1, p2);
  }

  public static TimeCardAnalyticsListener newInstance(AnalyticsTracker p0,
      ProjectTimeRuleGroupCache p1, RuleGroupCache p2) {
    return new TimeCardAnalyticsListener(p0, p1, p2);
  }

  @Override
  public TimeCardAnalyticsListener get() {
    // A new listener is created on every call. A provider that returns the wrong type fails here
    // with a ClassCastException, because the stored providers are raw.
    return newInstance((AnalyticsTracker) providerA.get(), (ProjectTimeRuleGroupCache) providerB.get(), (RuleGroupCache) providerC.get());
  }
}
