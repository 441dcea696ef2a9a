package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import recurrence.RecurrenceEnd;

/**
 * Chainable setters for the "ends by date" row; each returns the builder so calls can be strung
 * together.
 */
public interface RecurringFieldEndsByDateModelBuilder {

    RecurringFieldEndsByDateModelBuilder setMinDate(Date minDate);
    RecurringFieldEndsByDateModelBuilder setDateSelection(RecurrenceEnd.OnDate dateSelection);
    RecurringFieldEndsByDateModelBuilder setDateChangeListener(Function1 dateChangeListener);

    RecurringFieldEndsByDateModelBuilder setKey(CharSequence key);
}
