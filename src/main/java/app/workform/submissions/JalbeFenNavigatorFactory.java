package app.workform.submissions;

import app.navigation.di.NavView;

/**
 * Each get() builds a new JalbeFenNavigator; the provider must yield a NavView.
 */
public final class JalbeFenNavigatorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public JalbeFenNavigatorFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static JalbeFenNavigatorFactory create(javax.inject.Provider provider) {
    return new JalbeFenNavigatorFactory(provider);
  }

  public static JalbeFenNavigator newInstance(NavView navView) {
    return new JalbeFenNavigator(navView);
  }

  @Override public JalbeFenNavigator get() {
    return newInstance((NavView) provider.get());
  }
}
