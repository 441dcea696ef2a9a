/*
 * Navigation destination for ResetPasswordConfirmationFragment, a single object built from the
 * fragment class alone.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.resetpassword.ResetPasswordConfirmationFragment

object ResetPasswordConfirmationScreen : FragmentDestination(ResetPasswordConfirmationFragment::class)
