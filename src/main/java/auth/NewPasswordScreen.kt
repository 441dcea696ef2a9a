/*
 * Destination for NewPasswordFragment carrying the token, with false as FragmentDestination's
 * third argument.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.resetpassword.NewPasswordFragment

class NewPasswordScreen(token: String) : FragmentDestination(NewPasswordFragment::class, token, false)
