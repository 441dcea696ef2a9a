package app.timeoff.ui;

import app.access.EmployeeInfoLite;

/**
 * The employee row's setters (implemented by EmployeeFieldModel).
 */
public interface EmployeeFieldModelBuilder {
    EmployeeFieldModelBuilder setKey(CharSequence key);

    EmployeeFieldModelBuilder id(long id);

    EmployeeFieldModelBuilder employee(EmployeeInfoLite employee);
}
