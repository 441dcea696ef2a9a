/*
 * Supplies FirstLocationSessionPreference objects as a Dagger Factory. get fetches a
 * PreferenceStore from the stored provider on every call and hands it to newInstance, which
 * constructs a fresh FirstLocationSessionPreference. create is the static entry point and only
 * wraps the provider.
 */
package app.di.feature;

import app.cache.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewProviderFactory implements Factory<FirstLocationSessionPreference> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public ViewProviderFactory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public FirstLocationSessionPreference get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static ViewProviderFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
    return new ViewProviderFactory(preferenceStoreProvider);
  }

  public static FirstLocationSessionPreference newInstance(PreferenceStore preferenceStore) {
    return new FirstLocationSessionPreference(preferenceStore);
  }
}
