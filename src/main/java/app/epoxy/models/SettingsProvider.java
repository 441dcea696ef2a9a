/*
 * Adapts SettingsFactory to the ComponentFactory interface. create accepts any UiState, casts it
 * to MultipleAutomationInformationState and delegates to the factory. provide wraps a single
 * adapter in a Dagger InstanceFactory, so each lookup returns that same adapter.
 */
package app.epoxy.models;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class SettingsProvider implements ComponentFactory {
  private final SettingsFactory settingsFactory;

  SettingsProvider(SettingsFactory settingsFactory) {
    this.settingsFactory = settingsFactory;
  }

  public static Provider provide(SettingsFactory settingsFactory) {
    return InstanceFactory.create(new SettingsProvider(settingsFactory));
  }

  @Override
  public BaseViewModel create(UiState state) {
    // A state of any other type fails here with ClassCastException.
    return present((MultipleAutomationInformationState) state);
  }

  public AutomationInformationViewModel present(MultipleAutomationInformationState state) {
    return settingsFactory.createSettings(state);
  }
}
