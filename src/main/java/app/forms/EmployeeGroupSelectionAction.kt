/*
 * Describes navigation to EmployeeGroupSelectionFragment, turning the chosen groups and display
 * flags into EmployeeGroupSelectionState.EmployeeGroupSelectionArgs.
 */
package app.forms

import app.auth.model.FragmentDestination
import app.model.OrgSummary
import com.elvotec.crew.organization.presentation.employeegroupselection.EmployeeGroupSelectionFragment
import crew.workform.di.EmployeeGroupSelectionState

/**
 * Only each summary's orgId is passed on; mapping into a LinkedHashSet keeps the input order and
 * merges repeated ids. All three flags default to true.
 */
class EmployeeGroupSelectionAction(
        selectionIds: Set<OrgSummary>,
        showAll: Boolean = true,
        canSearch: Boolean = true,
        isMulti: Boolean = true
) : FragmentDestination(
        fragmentClass = EmployeeGroupSelectionFragment::class,
        args = EmployeeGroupSelectionState.EmployeeGroupSelectionArgs(
                selectionIds = selectionIds.mapTo(LinkedHashSet()) { it.orgId },
                showSelectAllOption = showAll,
                allowSearch = canSearch,
                isMultiSelect = isMulti
        )
)
