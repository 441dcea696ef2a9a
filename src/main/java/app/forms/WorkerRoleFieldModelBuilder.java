/*
 * Chainable setters for a worker-role field model: id, two-argument change callback and the
 * selected employee role.
 */
package app.forms;

import app.access.Employee;
import kotlin.jvm.functions.Function2;

public interface WorkerRoleFieldModelBuilder {

    WorkerRoleFieldModelBuilder id(CharSequence id);

    WorkerRoleFieldModelBuilder setOnChange(Function2 onChange);

    WorkerRoleFieldModelBuilder setRole(Employee.EmployeeRole role);

}
