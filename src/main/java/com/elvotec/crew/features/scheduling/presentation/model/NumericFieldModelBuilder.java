/*
 * Declares setters that each return the builder, for chaining: a LabelColor, a one-argument click
 * callback, a selected flag and an id built from numbers.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import recurrence.LabelColor;

import kotlin.jvm.functions.Function1;

public interface NumericFieldModelBuilder {
    NumericFieldModelBuilder color(LabelColor source);

    NumericFieldModelBuilder onClicked(Function1 onChange);

    NumericFieldModelBuilder id(Number... values);

    NumericFieldModelBuilder selected(boolean isEditing);
}
