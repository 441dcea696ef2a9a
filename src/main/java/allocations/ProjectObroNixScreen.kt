/*
 * Navigation destination that opens ProjectCostAllocationsFragment in edit mode, building its Edit
 * source from the time card's id, time range, cost allocations and their source.
 */
package allocations

import app.auth.model.FragmentDestination
import app.obronix.ProjectCostAllocationsState
import app.timecard9.TimeCard
import com.elvotec.crew.features.allocations.presentation.ProjectCostAllocationsFragment

public class ProjectObroNixScreen public constructor(
    timeCard: TimeCard
) : FragmentDestination(
    ProjectCostAllocationsFragment::class,
    ProjectCostAllocationsState.ProjectObroNixSource.Edit(timeCard.id, timeCard.timeRange, timeCard.costAllocations, timeCard.costAllocationsSource),
)
