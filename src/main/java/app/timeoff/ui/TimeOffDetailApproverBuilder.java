/*
 * Chaining setters implemented by TimeOffDetailApproverModel: setKey becomes the Epoxy id and
 * setApprover becomes the row's value.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;

public interface TimeOffDetailApproverBuilder {
  TimeOffDetailApproverBuilder setKey(CharSequence key);

  TimeOffDetailApproverBuilder setApprover(EmployeeInfoLite approver);
}
