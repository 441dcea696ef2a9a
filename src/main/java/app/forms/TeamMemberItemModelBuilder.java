package app.forms;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link TeamMemberItemModel} models.
 */
public interface TeamMemberItemModelBuilder {
    /**
     * Several numbers are combined into a single id for the team member row.
     */
    TeamMemberItemModelBuilder ids(Number... ids);

    TeamMemberItemModelBuilder employeeInfo(EmployeeInfo employeeInfo);

    TeamMemberItemModelBuilder onClick(Function1 onClicked);
}
