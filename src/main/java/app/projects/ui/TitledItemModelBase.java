/*
 * Abstract TextInputFieldModel base whose only constructor passes fixed arguments, so every
 * subclass shares one setup.
 */
package app.projects.ui;

import app.auth.model.TextInputFieldModel;

abstract public class TitledItemModelBase extends TextInputFieldModel {
    public TitledItemModelBase() {
        super(2131953227, 2131953228, false);
    }
}
