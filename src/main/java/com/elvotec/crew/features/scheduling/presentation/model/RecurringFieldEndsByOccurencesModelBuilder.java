/*
 * Chainable setter contract for the occurrences field: id, the AfterOccurrences count, its change
 * callback, min and max ints and a nullable Integer label resource, each returning the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;
import recurrence.RecurrenceEnd;

public interface RecurringFieldEndsByOccurencesModelBuilder {
    RecurringFieldEndsByOccurencesModelBuilder id(CharSequence charSequence);

    RecurringFieldEndsByOccurencesModelBuilder count(RecurrenceEnd.AfterOccurrences afterOccurrences);

    RecurringFieldEndsByOccurencesModelBuilder onCountChanged(Function1 function1);

    RecurringFieldEndsByOccurencesModelBuilder minValue(int minValue);

    RecurringFieldEndsByOccurencesModelBuilder maxValue(int maxValue);

    RecurringFieldEndsByOccurencesModelBuilder countLabelRes(Integer num);
}
