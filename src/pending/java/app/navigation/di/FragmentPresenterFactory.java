package app.navigation.di;

import Gj.a_2;

import androidx.fragment.app.x_2;

import ui.e_2;

/**
 * Each get() builds a new NavigationController, bound to whatever x_2 the provider returns at that
 * moment.
 */
public final class FragmentPresenterFactory implements e_2<NavigationController> {
  private final a_2<x_2> fragmentProvider;

  public FragmentPresenterFactory(a_2<x_2> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentPresenterFactory create(a_2<x_2> fragmentProvider) {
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
