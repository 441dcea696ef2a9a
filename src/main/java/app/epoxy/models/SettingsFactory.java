/*
 * Builds AutomationInformationViewModel instances. The caller supplies the state, and the factory
 * fetches the Navigator from its provider; newSettings takes both directly.
 */
package app.epoxy.models;

import javax.inject.Provider;
import app.navigation.Navigator;

public final class SettingsFactory {
  private final Provider settingsSource;

  public SettingsFactory(Provider settingsSource) {
    this.settingsSource = settingsSource;
  }

  public static SettingsFactory create(Provider settingsSource) {
    return new SettingsFactory(settingsSource);
  }

  public static AutomationInformationViewModel newSettings(MultipleAutomationInformationState state,
      Navigator callback) {
    return new AutomationInformationViewModel(state, callback);
  }

  public AutomationInformationViewModel createSettings(MultipleAutomationInformationState state) {
    // The provider is queried on each call, and its result is cast to Navigator.
    return newSettings(state, (Navigator) settingsSource.get());
  }
}
