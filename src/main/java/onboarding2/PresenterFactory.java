/*
 * Builds a ClockOutOnboardingPreference from whatever PreferenceStore the wrapped provider returns
 * at call time. get creates a new instance on each call. The static create and newPresenter let
 * callers build the factory, or the object directly, without a provider.
 */
package onboarding2;

import app.cache.PreferenceStore;

import javax.inject.Provider;

public final class PresenterFactory implements Provider<ClockOutOnboardingPreference> {
  private final inject.Provider<PreferenceStore> provider;

  public PresenterFactory(inject.Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  @Override
  public ClockOutOnboardingPreference get() {
    return newPresenter(provider.get());
  }

  public static PresenterFactory create(inject.Provider<PreferenceStore> provider) {
    return new PresenterFactory(provider);
  }

  public static ClockOutOnboardingPreference newPresenter(PreferenceStore preferenceStore) {
    return new ClockOutOnboardingPreference(preferenceStore);
  }
}
