/*
 * Destination for CompleteProfileFragment that passes the PendingProfile to FragmentDestination
 * together with the fragment class.
 */
package auth

import app.access.PendingProfile
import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.completeprofile.CompleteProfileFragment

class CompleteProfileScreen(
    pendingProfile: PendingProfile
) : FragmentDestination(CompleteProfileFragment::class, pendingProfile)
