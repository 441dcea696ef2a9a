package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import kotlin.jvm.functions.Function2;

/**
 * The approver row's setters (implemented by TimeOffRequestApproverFieldModel).
 */
public interface TimeOffRequestApproverFieldBuilder {
    TimeOffRequestApproverFieldBuilder setApprover(EmployeeInfoLite approver);

    TimeOffRequestApproverFieldBuilder setRequired(boolean required);

    TimeOffRequestApproverFieldBuilder id(long id);

    TimeOffRequestApproverFieldBuilder setKey(CharSequence key);

    TimeOffRequestApproverFieldBuilder setBlock(Function2 block);
}
