/*
 * Fixes the text input superclass's two resource ids and flag for its subclasses.
 */
package app.forms;

import app.auth.model.TextInputFieldModel;

public abstract class TextItemBaseModel extends TextInputFieldModel {
    public TextItemBaseModel() {
        super(2131953046, 2131953047, false);
    }
}
