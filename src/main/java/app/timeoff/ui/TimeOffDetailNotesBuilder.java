/*
 * Chaining setters implemented by TimeOffDetailNotesModel; setValues derives the Epoxy id from
 * numbers.
 */
package app.timeoff.ui;

import app.schedule2.LeaveRequest;

public interface TimeOffDetailNotesBuilder {
  TimeOffDetailNotesBuilder setValues(Number... values);

  TimeOffDetailNotesBuilder setNote(LeaveRequest.Comment note);
}
