/*
 * Chainable setters for an approver row: its title, a two-argument callback and the approver
 * itself.
 */
package timecard.ui;

import kotlin.jvm.functions.Function2;

import app.access.EmployeeInfo;

public interface ApproverModelBuilder {
  ApproverModelBuilder setTitle(CharSequence charSequence);

  ApproverModelBuilder setCallback(Function2 function2);

  ApproverModelBuilder setApprover(EmployeeInfo employeeInfo);
}
