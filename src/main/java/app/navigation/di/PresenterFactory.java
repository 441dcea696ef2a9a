/*
 * Each get() asks the NavView provider for a view and wraps it in a new TeamNavigator. newInstance
 * does the same for a view the caller already holds, without going through the provider.
 */
package app.navigation.di;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<TeamNavigator> {
  private final Provider<NavView> presenterProvider;

  public PresenterFactory(Provider<NavView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static PresenterFactory create(Provider<NavView> presenterProvider) {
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
