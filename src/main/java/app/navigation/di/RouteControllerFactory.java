/*
 * Builds a SettingsNavigator from a NavView and a ConfigCache. Both are fetched from their
 * providers on every get(), so each call returns a new navigator.
 */
package app.navigation.di;

import javax.inject.Provider;

import app.transfer.ConfigCache;

import dagger.internal.Factory;

public final class RouteControllerFactory implements Factory<SettingsNavigator> {
  private final Provider<NavView> viewProvider;

  private final Provider<ConfigCache> routerProvider;

  public RouteControllerFactory(Provider<NavView> viewProvider,
      Provider<ConfigCache> routerProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
  }

  public static RouteControllerFactory create(Provider<NavView> viewProvider,
      Provider<ConfigCache> routerProvider) {
    return new RouteControllerFactory(viewProvider, routerProvider);
  }

  /**
   * Arguments go to the constructor in the order view, then config cache. This method lets callers
   * skip the providers when they already hold both objects.
   */
  public static SettingsNavigator newInstance(NavView view, ConfigCache router) {
    return new SettingsNavigator(view, router);
  }

  @Override
  public SettingsNavigator get() {
    return newInstance(viewProvider.get(), routerProvider.get());
  }
}
