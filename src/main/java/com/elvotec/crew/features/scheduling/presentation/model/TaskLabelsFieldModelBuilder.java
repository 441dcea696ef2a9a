/*
 * Declares the chainable setters for the labels field: key, change callback and count, each
 * returning the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

public interface TaskLabelsFieldModelBuilder {

    TaskLabelsFieldModelBuilder setKey(CharSequence key);
    TaskLabelsFieldModelBuilder setOnChange(Function2 onChange);
    TaskLabelsFieldModelBuilder count(int count);
}
