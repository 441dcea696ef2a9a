/*
 * Chainable setters for the start-date row: an id, a two-argument date-change callback, the
 * enabled flag, the time zone and the date.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

/**
 * Builder interface implemented by {@link TaskStartDateFieldModel}.
 */
public interface TaskStartDateFieldModelBuilder {

    TaskStartDateFieldModelBuilder id(CharSequence key);

    /**
     * StartDateFieldModel stores this callback in the inherited onClicked field.
     */
    TaskStartDateFieldModelBuilder setOnDateChanged(Function2 onDateChanged);

    TaskStartDateFieldModelBuilder enabled(boolean enabled);

    TaskStartDateFieldModelBuilder timeZone(TimeZone timeZone);

    /**
     * Set Date
     */
    TaskStartDateFieldModelBuilder date(Date date);
}
