/*
 * Navigation destination for SignUpFragment, built from the fragment class alone.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.signup.SignUpFragment

object SignUpScreen : FragmentDestination(SignUpFragment::class)
