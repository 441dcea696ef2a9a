/*
 * Wraps a provider of FragmentFactory so that NavigationController objects can be built on demand.
 * The constructor and create only store the provider, and nothing is fetched from it until get()
 * runs.
 */
package app.navigation.di;

import javax.inject.Provider;

import androidx.fragment.app.FragmentFactory;

import dagger.internal.Factory;

/**
 * Each get() builds a new NavigationController, bound to whatever FragmentFactory the provider returns at that
 * moment.
 */
public final class FragmentPresenterFactory implements Factory<NavigationController> {
  private final Provider<FragmentFactory> fragmentProvider;

  public FragmentPresenterFactory(Provider<FragmentFactory> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentPresenterFactory create(Provider<FragmentFactory> fragmentProvider) {
    return new FragmentPresenterFactory(fragmentProvider);
  }

  /**
   * Builds a controller from a FragmentFactory the caller already holds, without going through the
   * stored provider.
   */
  public static NavigationController newInstance(FragmentFactory fragment) {
    return new NavigationController(fragment);
  }

  @Override
  public NavigationController get() {
    return newInstance(fragmentProvider.get());
  }
}
