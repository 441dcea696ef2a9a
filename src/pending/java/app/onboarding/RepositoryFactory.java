package app.onboarding;

import app.cache.PreferenceStore;

/**
 * Each get() wraps whatever PreferenceStore the provider returns in a new DemoUrlPreference.
 */
public final class RepositoryFactory implements ui.e_2 {
  private final Gj.a_2 preferenceStoreProvider;

  public RepositoryFactory(Gj.a_2 preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static RepositoryFactory create(Gj.a_2 preferenceStoreProvider) {
    return new RepositoryFactory(preferenceStoreProvider);
  }

  public static DemoUrlPreference newInstance(PreferenceStore preferenceStore) {
    return new DemoUrlPreference(preferenceStore);
  }

  @Override
  public DemoUrlPreference get() {
    return newInstance((PreferenceStore) preferenceStoreProvider.get());
  }
}
