/*
 * Chainable setters for a time-card access row: the chosen ProjectAccessSelector, an id given as
 * text, and a two-argument change callback.
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.access.ProjectAccessSelector;

public interface ManagerSettingsTimeCardAccessBuilder {
    ManagerSettingsTimeCardAccessBuilder setTimeCardAccess(ProjectAccessSelector value);

    ManagerSettingsTimeCardAccessBuilder setId(CharSequence value);

    ManagerSettingsTimeCardAccessBuilder setOnTimeCardAccessChanged(Function2 value);
}
