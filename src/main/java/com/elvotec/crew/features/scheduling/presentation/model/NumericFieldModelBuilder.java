package com.elvotec.crew.features.scheduling.presentation.model;

import recurrence.LabelColor;

import kotlin.jvm.functions.Function1;

/**
 * Builder for a numeric field row. Each setter returns the builder.
 */
public interface NumericFieldModelBuilder {
    NumericFieldModelBuilder setSource(LabelColor source);

    NumericFieldModelBuilder setOnChange(Function1 onChange);

    /**
     * Varargs: calling it with no arguments passes an empty array, not null.
     */
    NumericFieldModelBuilder setValues(Number... values);

    NumericFieldModelBuilder setEnabled(boolean isEditing);
}
