package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import kotlin.jvm.functions.Function2;

public interface TimeOffRequestApproverFieldBuilder {
  /**
   * The approver, the required flag and the callback are set separately; each returns the builder.
   */
  TimeOffRequestApproverFieldBuilder setKey(CharSequence key);

  TimeOffRequestApproverFieldBuilder setApprover(EmployeeInfoLite approver);

  TimeOffRequestApproverFieldBuilder setRequired(boolean required);

  TimeOffRequestApproverFieldBuilder setBlock(Function2 block);
}
