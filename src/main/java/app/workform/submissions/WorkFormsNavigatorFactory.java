package app.workform.submissions;

import app.navigation.di.NavView;

/**
 * Each get() builds a new WorkFormsNavigator; the provider must yield a NavView.
 */
public final class WorkFormsNavigatorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public WorkFormsNavigatorFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static WorkFormsNavigatorFactory create(javax.inject.Provider provider) {
    return new WorkFormsNavigatorFactory(provider);
  }

  public static WorkFormsNavigator newInstance(NavView navView) {
    return new WorkFormsNavigator(navView);
  }

  @Override public WorkFormsNavigator get() {
    return newInstance((NavView) provider.get());
  }
}
