package app.di.timecard;

import app.cache.PreferenceStore;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new TrackingSession on every get() from the PreferenceStore resolved at that moment.
 * FeatureProviderFactory takes this type as an input.
 */
public final class TimeCardProviderFactory implements e_2<TrackingSession> {
  private final a_2<PreferenceStore> preferenceStoreProvider;

  public TimeCardProviderFactory(a_2<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public TrackingSession get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static TimeCardProviderFactory create(a_2<PreferenceStore> preferenceStoreProvider) {
    return new TimeCardProviderFactory(preferenceStoreProvider);
  }

  /**
   * Also usable directly when a PreferenceStore is already at hand.
   */
  public static TrackingSession newInstance(PreferenceStore preferenceStore) {
    return new TrackingSession(preferenceStore);
  }
}
