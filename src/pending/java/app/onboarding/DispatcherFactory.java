package app.onboarding;

/**
 * Each get() returns a new OnboardingStore. Both providers are read on every call.
 */
public final class DispatcherFactory implements ui.e_2 {
  private final Gj.a_2 selectionPreferenceProvider;
  private final Gj.a_2 demoUrlPreferenceProvider;

  public DispatcherFactory(Gj.a_2 selectionPreferenceProvider,
      Gj.a_2 demoUrlPreferenceProvider) {
    this.selectionPreferenceProvider = selectionPreferenceProvider;
    this.demoUrlPreferenceProvider = demoUrlPreferenceProvider;
  }

  public static DispatcherFactory create(Gj.a_2 selectionPreferenceProvider,
      Gj.a_2 demoUrlPreferenceProvider) {
    return new DispatcherFactory(selectionPreferenceProvider, demoUrlPreferenceProvider);
  }

  public static OnboardingStore newInstance(SelectionPreference selectionPreference,
      DemoUrlPreference demoUrlPreference) {
    return new OnboardingStore(selectionPreference, demoUrlPreference);
  }

  @Override
  public OnboardingStore get() {
    // The order must match the constructor: selection preference first, then demo URL preference.
    // A swap compiles and fails only at run time.
    return newInstance((SelectionPreference) selectionPreferenceProvider.get(),
        (DemoUrlPreference) demoUrlPreferenceProvider.get());
  }
}
