/*
 * Chained setter contract for the date field: id source, two-argument date callback, invalid flag,
 * time zone and start date.
 */
package app.forms;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

public interface PayPeriodFirstDayFieldModelBuilder {
  PayPeriodFirstDayFieldModelBuilder setTextSequence(CharSequence textSequence);

  PayPeriodFirstDayFieldModelBuilder setOnDateChanged(Function2 onDateChanged);

  PayPeriodFirstDayFieldModelBuilder setHasInvalidValue(boolean hasInvalidValue);

  PayPeriodFirstDayFieldModelBuilder setTimeZone(TimeZone timeZone);

  PayPeriodFirstDayFieldModelBuilder setStartDate(Date startDate);
}
