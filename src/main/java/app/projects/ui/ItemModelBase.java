/*
 * Abstract SwitchFieldModel base whose only constructor passes fixed arguments, so every subclass
 * shares one setup.
 */
package app.projects.ui;

import app.auth.model.SwitchFieldModel;

abstract public class ItemModelBase extends SwitchFieldModel {
    public ItemModelBase() {
        super(2131953210, false, 2, null);
    }
}
