/*
 * Navigation destination that opens CostAllocationsFragment and passes the given TimeEntryState
 * along to FragmentDestination.
 */
package allocations

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.allocations.presentation.CostAllocationsFragment

class CostAllocationsScreen(
    mode: TimeEntryState,
) : FragmentDestination(
    CostAllocationsFragment::class,
    mode,
)
