/*
 * Navigation destination that opens EditObroNixFragment with a ContentPendingAction as its
 * arguments.
 */
package allocations

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.allocations.presentation.edit.EditObroNixFragment

public class EditObroNixScreen public constructor(
    pendingAction: ContentPendingAction
) : FragmentDestination(
    fragmentClass = EditObroNixFragment::class,
    args = pendingAction,
)
