/*
 * Describes navigation to TimeApproverSelectionFragment, building
 * TimeApproverSelectionState.SelectionArgs from an organization id, selected and excluded worker
 * ids, flags and a title resource.
 */
package app.forms

import androidx.annotation.StringRes
import app.auth.model.FragmentDestination
import com.elvotec.crew.R
import com.elvotec.crew.organization.presentation.timeapproverselection.TimeApproverSelectionFragment
import melnotro.TimeApproverSelectionState

/**
 * organizationId defaults to 0 and the title to R.string.employees; select-all is offered only
 * when showAll and isMulti are both true.
 */
class TimeApproverSelectionAction(
    organizationId: OrgId = 0,
    selectionIds: Set<WorkerId>,
    ignoreIds: Set<WorkerId> = emptySet(),
    showAll: Boolean = true,
    canSearch: Boolean = true,
    isMulti: Boolean = true,
    @StringRes
    titleRes: Int = R.string.employees
) : FragmentDestination(
    fragmentClass = TimeApproverSelectionFragment::class,
    args = TimeApproverSelectionState.SelectionArgs(
        orgId = organizationId,
        selectionIds = selectionIds,
        ignoreIds = ignoreIds,
        showSelectAllOption = showAll && isMulti,
        allowSearch = canSearch,
        multiSelect = isMulti,
        titleId = titleRes
    )
)
