/*
 * Chaining setters implemented by TimeOffDetailReviewedByModel: setKey sets the Epoxy id and
 * setReviewedBy sets the value.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;

public interface TimeOffDetailReviewedByBuilder {
  TimeOffDetailReviewedByBuilder setKey(CharSequence key);

  TimeOffDetailReviewedByBuilder setReviewedBy(EmployeeInfoLite reviewedBy);
}
