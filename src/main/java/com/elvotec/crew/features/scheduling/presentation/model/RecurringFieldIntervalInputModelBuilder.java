/*
 * Declares the same four chainable setters, id, value, onValueClick and labelResId, each returning
 * this interface type rather than the item builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;

public interface RecurringFieldIntervalInputModelBuilder {
    RecurringFieldIntervalInputModelBuilder id(CharSequence charSequence);

    RecurringFieldIntervalInputModelBuilder value(CharSequence value);

    RecurringFieldIntervalInputModelBuilder onValueClick(Function2 function2);

    RecurringFieldIntervalInputModelBuilder labelResId(int labelResId);
}
