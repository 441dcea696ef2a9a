/*
 * Chainable setter contract for the log row: id, setLogEntry and setTimeZone each return the
 * builder for further calls.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import recurrence.HistoryEntry;

public interface TaskLogItemModelBuilder {
    TaskLogItemModelBuilder id(CharSequence charSequence);

    TaskLogItemModelBuilder setLogEntry(HistoryEntry.LogEntry logEntry);

    TaskLogItemModelBuilder setTimeZone(TimeZone timeZone);
}
