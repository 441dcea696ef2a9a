/*
 * Declares the chainable setters for the end-date input row: key, value-changed listener and input
 * hint, each returning the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

public interface RecurringFieldEndDateInputItemModelBuilder {
    RecurringFieldEndDateInputItemModelBuilder setKey(CharSequence key);
    RecurringFieldEndDateInputItemModelBuilder setValueChangedListener(Function2 listener);
    RecurringFieldEndDateInputItemModelBuilder setInputHintLabel(CharSequence inputHintLabel);
}
