/*
 * Chainable setter contract for the single-select employee group row. Each call returns the
 * builder, and EmployeeGroupInfoSingleSelectItemModel fulfils it by returning itself.
 */
package app.forms;

import app.model.OrgSummary;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link EmployeeGroupInfoSingleSelectItemModel} models.
 */
public interface EmployeeGroupInfoSingleSelectItemModelBuilder {
    EmployeeGroupInfoSingleSelectItemModelBuilder ids(Number... ids);

    EmployeeGroupInfoSingleSelectItemModelBuilder selected(boolean isSelected);

    EmployeeGroupInfoSingleSelectItemModelBuilder employeeGroupInfo(OrgSummary employeeGroupInfo);

    EmployeeGroupInfoSingleSelectItemModelBuilder onClick(Function1 onClickListener);
}
