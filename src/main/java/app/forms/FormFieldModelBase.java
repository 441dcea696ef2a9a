package app.forms;

import app.auth.model.TextInputFieldModel;

public abstract class FormFieldModelBase extends TextInputFieldModel {
    public FormFieldModelBase() {
        // Every subclass shares these constructor arguments. Changing them affects all of them.
        super(2131952746, 2131952747, true);
    }
}
