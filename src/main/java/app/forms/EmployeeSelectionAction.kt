/*
 * Describes navigation to EmployeeSelectionFragment, building
 * EmployeeSelectionState.EmployeeSelectionArgs from the selected ids, excluded ids, search and
 * selection flags, and a title resource.
 */
package app.forms

import androidx.annotation.StringRes
import app.auth.model.FragmentDestination
import com.elvotec.crew.R
import com.elvotec.crew.organization.presentation.employeeselection.EmployeeSelectionFragment
import employee.selection.EmployeeSelectionState

/**
 * Select-all is offered only when showAll and isMulti are both true; for example, showAll=true
 * with isMulti=false gives false. The title defaults to R.string.employees.
 */
class EmployeeSelectionAction(
    selectionIds: Set<WorkerId>,
    ignoreIds: Set<WorkerId> = emptySet(),
    showAll: Boolean = true,
    canSearch: Boolean = true,
    isMulti: Boolean = true,
    @StringRes
    titleRes: Int = R.string.employees
) : FragmentDestination(
    fragmentClass = EmployeeSelectionFragment::class,
    args = EmployeeSelectionState.EmployeeSelectionArgs(
        selectionIds = selectionIds,
        ignoreIds = ignoreIds,
        showSelectAllOption = showAll && isMulti,
        allowSearch = canSearch,
        isMultiSelect = isMulti,
        titleId = titleRes
    )
)
