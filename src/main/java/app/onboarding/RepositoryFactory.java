/*
 * Produces DemoUrlPreference objects backed by a PreferenceStore. get pulls a store from the
 * injected provider and passes it to newInstance, which constructs a new preference on every call.
 */
package app.onboarding;

import app.cache.PreferenceStore;

public final class RepositoryFactory implements dagger.internal.Factory {
  private final javax.inject.Provider preferenceStoreProvider;

  public RepositoryFactory(javax.inject.Provider preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static RepositoryFactory create(javax.inject.Provider preferenceStoreProvider) {
    return new RepositoryFactory(preferenceStoreProvider);
  }

  public static DemoUrlPreference newInstance(PreferenceStore preferenceStore) {
    return new DemoUrlPreference(preferenceStore);
  }

  @Override
  public DemoUrlPreference get() {
    // Throws ClassCastException if the provider yields anything other than a PreferenceStore.
    return newInstance((PreferenceStore) preferenceStoreProvider.get());
  }
}
