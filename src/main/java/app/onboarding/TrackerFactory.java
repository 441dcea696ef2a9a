/*
 * Produces AnalyticsActionTracker objects, each wrapping the AnalyticsTracker that the single
 * provider returns at the moment get is called.
 */
package app.onboarding;

import app.cache.AnalyticsTracker;

public final class TrackerFactory implements dagger.internal.Factory {
  /**
   * This is the only dependency, and get casts its result to AnalyticsTracker.
   */
  private final javax.inject.Provider provider;

  public TrackerFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static TrackerFactory create(javax.inject.Provider provider) {
    return new TrackerFactory(provider);
  }

  public static AnalyticsActionTracker newInstance(AnalyticsTracker analyticsTracker) {
    return new AnalyticsActionTracker(analyticsTracker);
  }

  @Override
  public AnalyticsActionTracker get() {
    return newInstance((AnalyticsTracker) provider.get());
  }
}
