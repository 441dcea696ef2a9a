/*
 * Supplies TrackingSession objects as a Dagger Factory. get reads a PreferenceStore from the
 * stored provider at call time and passes it to newInstance, which constructs a new
 * TrackingSession, so each get returns a different object.
 */
package app.di.timecard;

import app.cache.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimeCardProviderFactory implements Factory<TrackingSession> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public TimeCardProviderFactory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public TrackingSession get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static TimeCardProviderFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
    return new TimeCardProviderFactory(preferenceStoreProvider);
  }

  public static TrackingSession newInstance(PreferenceStore preferenceStore) {
    return new TrackingSession(preferenceStore);
  }
}
