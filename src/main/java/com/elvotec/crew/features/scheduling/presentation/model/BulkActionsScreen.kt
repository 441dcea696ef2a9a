/*
 * Fragment destination that opens TaskBulkActionsFragment, passing the given TaskBulkActionMode
 * along with it.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.bulkactions.TaskBulkActionsFragment

internal class BulkActionsScreen(mode: TaskBulkActionMode):
    FragmentDestination(
        TaskBulkActionsFragment::class,
        mode
    )
