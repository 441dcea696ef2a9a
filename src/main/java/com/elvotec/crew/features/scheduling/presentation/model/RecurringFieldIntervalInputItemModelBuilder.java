/*
 * Chainable setter contract implemented by the interval input row: id, value text, click callback
 * and label resource, each returning the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

public interface RecurringFieldIntervalInputItemModelBuilder {
    RecurringFieldIntervalInputItemModelBuilder id(CharSequence charSequence);

    RecurringFieldIntervalInputItemModelBuilder value(CharSequence value);

    RecurringFieldIntervalInputItemModelBuilder onValueClick(Function2 function2);

    RecurringFieldIntervalInputItemModelBuilder labelResId(int labelResId);
}
