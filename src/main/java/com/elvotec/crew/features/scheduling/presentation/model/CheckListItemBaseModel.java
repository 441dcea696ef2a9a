/*
 * Abstract KeyValueFieldModel whose constructor presets two fixed ints through setLabelResId and
 * setValueStyle, so subclasses start with them as defaults.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import app.auth.model.KeyValueFieldModel;

public abstract class CheckListItemBaseModel extends KeyValueFieldModel {

    public CheckListItemBaseModel() {
        setLabelResId(2131953457);
        setValueStyle(2131953511);
    }
}
