/*
 * Builds an OnboardingStore from a SelectionPreference and a DemoUrlPreference, each drawn from
 * its own provider on every get call. Both providers share one raw type, so swapping them at
 * create still compiles and only fails at the casts in get.
 */
package app.onboarding;

public final class DispatcherFactory implements dagger.internal.Factory {
  private final javax.inject.Provider selectionPreferenceProvider;
  private final javax.inject.Provider demoUrlPreferenceProvider;

  public DispatcherFactory(javax.inject.Provider selectionPreferenceProvider,
      javax.inject.Provider demoUrlPreferenceProvider) {
    this.selectionPreferenceProvider = selectionPreferenceProvider;
    this.demoUrlPreferenceProvider = demoUrlPreferenceProvider;
  }

  public static DispatcherFactory create(javax.inject.Provider selectionPreferenceProvider,
      javax.inject.Provider demoUrlPreferenceProvider) {
    return new DispatcherFactory(selectionPreferenceProvider, demoUrlPreferenceProvider);
  }

  public static OnboardingStore newInstance(SelectionPreference selectionPreference,
      DemoUrlPreference demoUrlPreference) {
    return new OnboardingStore(selectionPreference, demoUrlPreference);
  }

  @Override
  public OnboardingStore get() {
    // Java evaluates the arguments left to right, so the selection provider is read before the
    // demo URL provider.
    return newInstance((SelectionPreference) selectionPreferenceProvider.get(),
        (DemoUrlPreference) demoUrlPreferenceProvider.get());
  }
}
