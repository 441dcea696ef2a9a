package app.di12;

import app.cache.AnalyticsTracker;
import app.schedule.di.ProjectTimeRuleGroupCache;
import app.schedule.di.RuleGroupCache;
import ui.e_2;

/**
 * Builds a fresh TimeCardAnalyticsListener on every get() call; no instance is kept.
 */
public final class PayrollFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  public PayrollFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static PayrollFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    return new PayrollFactory(p0, p1, p2);
  }

  /**
   * ProjectTimeRuleGroupCache and RuleGroupCache are separate types, so their providers must not
   * be swapped.
   */
  public static TimeCardAnalyticsListener newInstance(AnalyticsTracker p0,
      ProjectTimeRuleGroupCache p1, RuleGroupCache p2) {
    return new TimeCardAnalyticsListener(p0, p1, p2);
  }

  @Override
  public TimeCardAnalyticsListener get() {
    return newInstance((AnalyticsTracker) providerA.get(), (ProjectTimeRuleGroupCache) providerB.get(), (RuleGroupCache) providerC.get());
  }
}
