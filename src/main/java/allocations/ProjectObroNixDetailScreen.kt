package allocations

import app.auth.model.FragmentDestination
import app.obronix.ProjectCostAllocationsState
import app.timecard9.TimeCard
import com.elvotec.crew.features.allocations.presentation.ProjectCostAllocationsFragment

/**
 * Same fragment as ProjectObroNixScreen, but passes View params instead of Edit.
 */
public class ProjectObroNixDetailScreen public constructor(
    timeCard: TimeCard
) : FragmentDestination(
    ProjectCostAllocationsFragment::class,
    ProjectCostAllocationsState.ProjectObroNixSource.View(timeCard.id, timeCard.timeRange, timeCard.costAllocations, timeCard.costAllocationsSource),
)
