/*
 * Chainable setters for an employee-groups row: key, change callback, group set and highlight
 * flag, each returning the builder so calls can be chained.
 */
package app.timeoff.ui;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public interface EmployeeGroupFieldModelBuilder {

    EmployeeGroupFieldModelBuilder setKey(CharSequence p0);

    EmployeeGroupFieldModelBuilder setOnChange(Function2 onChange);

    EmployeeGroupFieldModelBuilder setEmployeeGroups(Set employeeGroups);

    EmployeeGroupFieldModelBuilder setHighlighted(boolean isHighlighted);
}
