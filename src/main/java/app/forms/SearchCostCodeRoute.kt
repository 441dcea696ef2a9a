/*
 * Destination that pairs SearchCostCodeFragment's class with a CostCodeExclusion as its pending
 * action.
 */
package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.costcode.search.SearchCostCodeFragment

class SearchCostCodeRoute(pendingAction: CostCodeExclusion):
    FragmentDestination(SearchCostCodeFragment::class, pendingAction)
