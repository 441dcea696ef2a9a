/*
 * Abstract text-input model that fixes its parent's constructor arguments to one string resource,
 * 0 and true.
 */
package app.forms;

import app.auth.model.TextInputFieldModel;

public abstract class FormFieldBaseModel extends TextInputFieldModel {

    public FormFieldBaseModel(){
        // string resource id, 0, true
        super(2131953031,0,true);


    }
}
