package app.workform.submissions;

import app.navigation.di.NavView;

/**
 * Each get() builds a new JalbeFenNavigator; the provider must yield a NavView.
 */
public final class JalbeFenNavigatorFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public JalbeFenNavigatorFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static JalbeFenNavigatorFactory create(Gj.a_2 provider) {
    return new JalbeFenNavigatorFactory(provider);
  }

  public static JalbeFenNavigator newInstance(NavView navView) {
    return new JalbeFenNavigator(navView);
  }

  @Override public JalbeFenNavigator get() {
    return newInstance((NavView) provider.get());
  }
}
