/*
 * Describes navigation to CostCodeSelectionFragment, with the organization id and the selected ids
 * wrapped in CostCodeSelectionState.SelectionArgs as its arguments.
 */
package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionFragment
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState

class CostCodeSelectionAction(organizationId: OrgId, selectionIds: Set<Int>) : FragmentDestination(
    fragmentClass = CostCodeSelectionFragment::class,
    args = CostCodeSelectionState.SelectionArgs(organizationId, selectionIds)
)
