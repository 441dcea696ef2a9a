/*
 * Fixes the int passed to CheckBoxFieldModel's constructor for every subclass.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import app.auth.model.CheckBoxFieldModel;

public abstract class LayoutResourceModel extends CheckBoxFieldModel{
    public LayoutResourceModel() {
        super(2131953446);
    }
}
