/*
 * Destination for ResetPasswordFragment carrying the email, with false as FragmentDestination's
 * third argument.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.resetpassword.ResetPasswordFragment

class ResetPasswordScreen(email: String) : FragmentDestination(ResetPasswordFragment::class, email, false)
