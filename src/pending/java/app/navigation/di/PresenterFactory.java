package app.navigation.di;

import Gj.a_2;

import ui.e_2;

/**
 * Every get() reads the NavView provider again and wraps the result in a new TeamNavigator.
 */
public final class PresenterFactory implements e_2<TeamNavigator> {
  private final a_2<NavView> presenterProvider;

  public PresenterFactory(a_2<NavView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static PresenterFactory create(a_2<NavView> presenterProvider) {
    return new PresenterFactory(presenterProvider);
  }

  public static TeamNavigator newInstance(NavView presenter) {
    return new TeamNavigator(presenter);
  }

  @Override
  public TeamNavigator get() {
    return newInstance(presenterProvider.get());
  }
}
