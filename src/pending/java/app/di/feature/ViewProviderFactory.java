package app.di.feature;

import app.cache.PreferenceStore;

import Gj.a_2;

import ui.e_2;

/**
 * Each get() wraps the PreferenceStore resolved at that moment in a new
 * FirstLocationSessionPreference, and this class caches nothing.
 */
public final class ViewProviderFactory implements e_2<FirstLocationSessionPreference> {
  private final a_2<PreferenceStore> preferenceStoreProvider;

  public ViewProviderFactory(a_2<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public FirstLocationSessionPreference get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static ViewProviderFactory create(a_2<PreferenceStore> preferenceStoreProvider) {
    return new ViewProviderFactory(preferenceStoreProvider);
  }

  /**
   * Also usable directly when a PreferenceStore is already at hand.
   */
  public static FirstLocationSessionPreference newInstance(PreferenceStore preferenceStore) {
    return new FirstLocationSessionPreference(preferenceStore);
  }
}
