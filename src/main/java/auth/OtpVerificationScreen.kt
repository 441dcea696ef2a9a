/*
 * Destination for OtpVerificationFragment that passes the AuthMode along with the fragment class.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.otp.OtpVerificationFragment

class OtpVerificationScreen(
    mode: AuthMode
) : FragmentDestination(OtpVerificationFragment::class, mode)
