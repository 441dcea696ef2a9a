/*
 * Chainable setters for a date/time field model. Each call returns the builder, so the key, date,
 * time zone and two-argument change callback can be set in one expression.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

/**
 * Builder for the date/time field model.
 */
public interface DateTimeFieldModelBuilder {
  DateTimeFieldModelBuilder key(CharSequence key);

  DateTimeFieldModelBuilder date(Date date);

  DateTimeFieldModelBuilder timeZone(TimeZone timeZone);

  DateTimeFieldModelBuilder onChange(Function2 onChange);
}
