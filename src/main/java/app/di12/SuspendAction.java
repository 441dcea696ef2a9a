/*
 * Describes a suspend-style call on a time card and an entry, with the Kotlin Continuation as its
 * last argument.
 */
package app.di12;

import kotlin.coroutines.Continuation;

import app.timecard9.TimeCardCreate;
import app.timeclock2.TimeEntry;

public interface SuspendAction {
    Object execute(TimeCardCreate timeCardCreate, TimeEntry timeEntry, Continuation continuation);
}
