package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

/**
 * Builder for a recurring option row (its label, its value and the tap on it). Setters return the builder.
 */
public interface RecurringFieldItemModelBuilder {
    RecurringFieldItemModelBuilder inputValue(CharSequence inputValue);

    RecurringFieldItemModelBuilder onInputChanged(Function2 onInputChanged);

    RecurringFieldItemModelBuilder textLabel(int textLabel);
}
