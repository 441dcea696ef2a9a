/*
 * Chainable setters for a time-tracking date row: title, two-argument callback, time zone, date,
 * and the selected and editable flags, each returning the builder.
 */
package timecard.ui;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

public interface TimeTrackingDateModelBuilder {
  TimeTrackingDateModelBuilder setTitle(CharSequence charSequence);

  TimeTrackingDateModelBuilder setCallback(Function2 function2);

  TimeTrackingDateModelBuilder setTimeZone(TimeZone timeZone);

  TimeTrackingDateModelBuilder setDate(Date date);

  TimeTrackingDateModelBuilder setSelected(boolean z);

  TimeTrackingDateModelBuilder setEditable(boolean z);
}
