/*
 * Chainable setters for an employee row: a key and the employee to show.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;

public interface EmployeeFieldModelBuilder {

    EmployeeFieldModelBuilder setKey(CharSequence p0);

    EmployeeFieldModelBuilder setEmployee(EmployeeInfoLite employee);
}
