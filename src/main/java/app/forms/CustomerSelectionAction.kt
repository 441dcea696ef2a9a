package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.customer.CustomerSelectionFragment

/**
 * Opens customer selection, passing the pending action through as the fragment arguments.
 */
class CustomerSelectionAction(pendingAction: SelectionState) : FragmentDestination(
    fragmentClass = CustomerSelectionFragment::class,
    args = pendingAction
)
