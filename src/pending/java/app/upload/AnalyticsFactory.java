package app.upload;

import android.app.Application;

import analytics.EventSink2;
import ui.e_2;

/**
 * Builds a fresh AttachmentManager on every get() call; no instance is kept.
 */
public final class AnalyticsFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  public AnalyticsFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static AnalyticsFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    return new AnalyticsFactory(p0, p1, p2);
  }

  public static AttachmentManager newInstance(WorkFormApi p0, Application p1, EventSink2 p2) {
    return new AttachmentManager(p0, p1, p2);
  }

  @Override
  public AttachmentManager get() {
    // Casts follow newInstance's order: WorkFormApi, Application, EventSink2; a swapped provider
    // throws ClassCastException.
    return newInstance((WorkFormApi) providerA.get(), (Application) providerB.get(), (EventSink2) providerC.get());
  }
}
