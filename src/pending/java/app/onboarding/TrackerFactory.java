package app.onboarding;

import app.cache.AnalyticsTracker;

/**
 * Each get() builds a new AnalyticsActionTracker. Nothing is cached between calls.
 */
public final class TrackerFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public TrackerFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static TrackerFactory create(Gj.a_2 provider) {
    return new TrackerFactory(provider);
  }

  public static AnalyticsActionTracker newInstance(AnalyticsTracker analyticsTracker) {
    return new AnalyticsActionTracker(analyticsTracker);
  }

  @Override
  public AnalyticsActionTracker get() {
    // Throws ClassCastException if the provider yields anything but an AnalyticsTracker.
    return newInstance((AnalyticsTracker) provider.get());
  }
}
