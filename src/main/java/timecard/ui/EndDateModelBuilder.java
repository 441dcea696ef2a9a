/*
 * Chainable setters for an end-date row: title, two-argument callback, time zone, date, and the
 * selected and editable flags, each returning the builder.
 */
package timecard.ui;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

public interface EndDateModelBuilder {
  EndDateModelBuilder setTitle(CharSequence charSequence);

  EndDateModelBuilder setCallback(Function2 function2);

  EndDateModelBuilder setTimeZone(TimeZone timeZone);

  EndDateModelBuilder setDate(Date date);

  EndDateModelBuilder setSelected(boolean z);

  EndDateModelBuilder setEditable(boolean z);
}
