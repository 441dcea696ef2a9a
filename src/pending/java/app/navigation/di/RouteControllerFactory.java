package app.navigation.di;

import Gj.a_2;

import app.transfer.ConfigCache;

import ui.e_2;

/**
 * Each get() builds a new SettingsNavigator. The arguments are positional: the NavView goes first,
 * then the ConfigCache held in routerProvider.
 */
public final class RouteControllerFactory implements e_2<SettingsNavigator> {
  private final a_2<NavView> viewProvider;

  private final a_2<ConfigCache> routerProvider;

  public RouteControllerFactory(a_2<NavView> viewProvider,
      a_2<ConfigCache> routerProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
  }

  public static RouteControllerFactory create(a_2<NavView> viewProvider,
      a_2<ConfigCache> routerProvider) {
    return new RouteControllerFactory(viewProvider, routerProvider);
  }

  public static SettingsNavigator newInstance(NavView view, ConfigCache router) {
    return new SettingsNavigator(view, router);
  }

  @Override
  public SettingsNavigator get() {
    return newInstance(viewProvider.get(), routerProvider.get());
  }
}
