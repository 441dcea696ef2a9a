package app.onboarding;

import app.cache.PreferenceStore;

/**
 * Each get() wraps the provider's PreferenceStore in a new SelectionPreference. Nothing is cached.
 */
public final class ClientFactory implements ui.e_2 {
  private final Gj.a_2 preferenceStoreProvider;

  public ClientFactory(Gj.a_2 preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static ClientFactory create(Gj.a_2 preferenceStoreProvider) {
    return new ClientFactory(preferenceStoreProvider);
  }

  public static SelectionPreference newInstance(PreferenceStore preferenceStore) {
    return new SelectionPreference(preferenceStore);
  }

  @Override
  public SelectionPreference get() {
    return newInstance((PreferenceStore) preferenceStoreProvider.get());
  }
}
