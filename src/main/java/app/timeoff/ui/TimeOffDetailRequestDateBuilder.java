/*
 * Chaining setters implemented by TimeOffDetailRequestDateModel, which folds both the date and the
 * time zone into its equality and hash.
 */
package app.timeoff.ui;

import java.util.Date;
import java.util.TimeZone;

public interface TimeOffDetailRequestDateBuilder {
  TimeOffDetailRequestDateBuilder setKey(CharSequence key);

  TimeOffDetailRequestDateBuilder setRequestDate(Date requestDate);

  TimeOffDetailRequestDateBuilder setTimeZone(TimeZone timeZone);
}
