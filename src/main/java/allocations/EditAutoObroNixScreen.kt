package allocations

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.allocations.presentation.edit.auto.EditAutoObroNixFragment

/**
 * Navigation target for EditAutoObroNixFragment, carrying the list-based pending action.
 */
public class EditAutoObroNixScreen public constructor(
    pendingAction: ContentListPendingAction
) : FragmentDestination(
    fragmentClass = EditAutoObroNixFragment::class,
    args = pendingAction,
)
