/*
 * Chainable setters: id, onChange and selected each return the listener for further calls.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface ManagerSettingsFieldListener {
    ManagerSettingsFieldListener id(CharSequence charSequence);

    ManagerSettingsFieldListener onChange(Function1 function1);

    ManagerSettingsFieldListener selected(boolean z);
}
