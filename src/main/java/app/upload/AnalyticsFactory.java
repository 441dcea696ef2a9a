/*
 * Dagger factory that builds an AttachmentManager from a WorkFormApi, the Application and an
 * EventSink2. Each get call resolves providers A, B and C in that order and returns a new manager.
 * newInstance skips the providers for callers that already hold the three values.
 */
package app.upload;

import android.app.Application;

import app.analytics.EventSink2;
import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public AnalyticsFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static AnalyticsFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new AnalyticsFactory(p0, p1, p2);
  }

  public static AttachmentManager newInstance(WorkFormApi p0, Application p1, EventSink2 p2) {
    return new AttachmentManager(p0, p1, p2);
  }

  @Override
  public AttachmentManager get() {
    return newInstance((WorkFormApi) providerA.get(), (Application) providerB.get(), (EventSink2) providerC.get());
  }
}
