/*
 * Lists the chainable setters that configure a RecurringFieldNumberPickerModel: the change
 * callback, the maximum, the id, the text and unit label resources, and a boxed initial value.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;

public interface RecurringFieldNumberPickerModelBuilder {
    RecurringFieldNumberPickerModelBuilder setOnChange(Function1 onChange);

    RecurringFieldNumberPickerModelBuilder maxValue(int maxValue);

    RecurringFieldNumberPickerModelBuilder id(CharSequence id);

    RecurringFieldNumberPickerModelBuilder setTextLabelRes(int textLabelRes);

    RecurringFieldNumberPickerModelBuilder setUnitLabelRes(int unitLabelRes);

    RecurringFieldNumberPickerModelBuilder setInitialValue(Integer initialValue);
}
