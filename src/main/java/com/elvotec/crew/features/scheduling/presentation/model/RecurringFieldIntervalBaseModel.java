/*
 * Abstract KeyValueFieldModel whose constructor presets two fixed ints through setLabelResId and
 * setValueStyle, which subclasses inherit as defaults.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import app.auth.model.KeyValueFieldModel;

public abstract class RecurringFieldIntervalBaseModel extends KeyValueFieldModel {

    public RecurringFieldIntervalBaseModel() {
        setLabelResId(2131953463);
        setValueStyle(2131953511);
    }
}
