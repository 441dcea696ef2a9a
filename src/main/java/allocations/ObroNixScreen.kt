package allocations

import com.elvotec.crew.features.allocations.presentation.create.CreateObroNixFragment
import app.auth.model.FragmentDestination

/**
 * Opens CreateObroNixFragment with the given update mode.
 */
class ObroNixScreen(mode: TimeEntryUpdate) :
    FragmentDestination(CreateObroNixFragment::class, mode)
