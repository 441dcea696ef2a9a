/*
 * Chainable setter contract for LogEntryItemModel. Each method returns the builder, so the id,
 * time zone, entry index, log and time-card id can be set in one expression.
 */
package timecard.ui;

import java.util.TimeZone;

import app.timecard9.TimeCardLog;

public interface LogEntryItemModelBuilder {
  LogEntryItemModelBuilder setId(CharSequence id);

  LogEntryItemModelBuilder setTimeZone(TimeZone timeZone);

  LogEntryItemModelBuilder setEntryIndex(int entryIndex);

  LogEntryItemModelBuilder setTimeCardLog(TimeCardLog timeCardLog);

  LogEntryItemModelBuilder setTimeCardId(int timeCardId);
}
