package app.timeoff.ui;

import java.util.Set;
import kotlin.jvm.functions.Function2;

/**
 * The employee groups row's setters (implemented by EmployeeGroupFieldModel).
 */
public interface EmployeeGroupFieldModelBuilder {
    EmployeeGroupFieldModelBuilder setKey(CharSequence key);

    EmployeeGroupFieldModelBuilder id(long id);

    EmployeeGroupFieldModelBuilder employeeGroups(Set employeeGroups);

    EmployeeGroupFieldModelBuilder setHighlighted(boolean isHighlighted);

    EmployeeGroupFieldModelBuilder setOnChange(Function2 onChange);
}
