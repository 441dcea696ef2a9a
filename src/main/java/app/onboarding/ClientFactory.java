/*
 * Produces SelectionPreference objects backed by a PreferenceStore. get pulls a store from the
 * injected provider and passes it to newInstance, which constructs a new SelectionPreference on
 * every call.
 */
package app.onboarding;

import app.cache.PreferenceStore;

public final class ClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider preferenceStoreProvider;

  public ClientFactory(javax.inject.Provider preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static ClientFactory create(javax.inject.Provider preferenceStoreProvider) {
    return new ClientFactory(preferenceStoreProvider);
  }

  public static SelectionPreference newInstance(PreferenceStore preferenceStore) {
    return new SelectionPreference(preferenceStore);
  }

  @Override
  public SelectionPreference get() {
    // Throws ClassCastException if the provider yields anything other than a PreferenceStore.
    return newInstance((PreferenceStore) preferenceStoreProvider.get());
  }
}
