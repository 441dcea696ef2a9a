/*
 * Chainable setters for the approver field model, covering the approver, a two-argument callback
 * and an id.
 */
package app.forms;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function2;

public abstract interface JobInfoAssignedTimeApproverFieldModelBuilder
{
  public abstract JobInfoAssignedTimeApproverFieldModelBuilder withApprover(EmployeeInfo paramEmployeeInfo);
  
  public abstract JobInfoAssignedTimeApproverFieldModelBuilder withCallback(Function2 paramFunction2);
  
  public abstract JobInfoAssignedTimeApproverFieldModelBuilder withId(CharSequence paramCharSequence);
}
