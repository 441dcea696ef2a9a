/*
 * Exposes PresenterFactory as a ComponentFactory. get casts the incoming UiState to SettingsState
 * and forwards it via presenterFor. create wraps a single instance in an InstanceFactory for
 * Dagger to return each time.
 */
package app.di.presenter2;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PresenterProvider implements ComponentFactory {
  private final PresenterFactory presenterFactory;

  PresenterProvider(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public BaseViewModel get(UiState state) {
    // A UiState of any other type makes this cast fail with ClassCastException.
    return presenterFor((SettingsState)state);
  }

  public SettingsViewModel presenterFor(SettingsState state) {
    return presenterFactory.get(state);
  }

  public static Provider create(PresenterFactory presenterFactory) {
    PresenterProvider factoryProvider = new PresenterProvider(presenterFactory);
    return InstanceFactory.create(factoryProvider);
  }
}
