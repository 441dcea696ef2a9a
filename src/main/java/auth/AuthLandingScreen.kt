/*
 * Navigation destination for AuthLandingFragment, shared as a single object and built from the
 * fragment class alone.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.AuthLandingFragment

object AuthLandingScreen: FragmentDestination(AuthLandingFragment::class)
