/*
 * Chainable setters for the edit-other-time-card option model: the access toggle, an id key and a
 * two-argument change callback.
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.access.ProjectAccessToggle;

public interface ManagerSettingsEditOtherTimeCardBuilder {
  ManagerSettingsEditOtherTimeCardBuilder setOption(ProjectAccessToggle option);

  ManagerSettingsEditOtherTimeCardBuilder id(CharSequence key);

  ManagerSettingsEditOtherTimeCardBuilder setOnChanged(
      Function2 onChanged);
}
