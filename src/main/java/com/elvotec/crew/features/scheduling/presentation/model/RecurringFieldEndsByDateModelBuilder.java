/*
 * Declares the chainable setters for the ends-by-date row: minimum date, RecurrenceEnd.OnDate
 * selection, date-change listener and key, each returning the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import recurrence.RecurrenceEnd;

public interface RecurringFieldEndsByDateModelBuilder {

    RecurringFieldEndsByDateModelBuilder minDate(Date minDate);
    RecurringFieldEndsByDateModelBuilder dateSelection(RecurrenceEnd.OnDate dateSelection);
    RecurringFieldEndsByDateModelBuilder dateChangeListener(Function1 dateChangeListener);

    RecurringFieldEndsByDateModelBuilder key(CharSequence key);
}
