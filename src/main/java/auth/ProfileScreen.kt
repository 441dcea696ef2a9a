/*
 * Destination for ProfileFragment that passes the ProfileInfo to FragmentDestination with the
 * fragment class.
 */
package auth

import app.access.ProfileInfo
import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.profile.ProfileFragment

class ProfileScreen(
    profileInfo: ProfileInfo
) : FragmentDestination(ProfileFragment::class, profileInfo)
