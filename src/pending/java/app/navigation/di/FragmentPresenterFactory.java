package app.navigation.di;

import javax.inject.Provider;

import androidx.fragment.app.x_2;

import dagger.internal.Factory;

/**
 * Each get() builds a new NavigationController, bound to whatever x_2 the provider returns at that
 * moment.
 */
public final class FragmentPresenterFactory implements Factory<NavigationController> {
  private final Provider<x_2> fragmentProvider;

  public FragmentPresenterFactory(Provider<x_2> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentPresenterFactory create(Provider<x_2> fragmentProvider) {
    return new FragmentPresenterFactory(fragmentProvider);
  }

  public static NavigationController newInstance(x_2 fragment) {
    return new NavigationController(fragment);
  }

  @Override
  public NavigationController get() {
    return newInstance(fragmentProvider.get());
  }
}
