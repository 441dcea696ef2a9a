/*
 * Sealed set of parcelable authentication modes, each carrying the OtpCheck that an OTP screen
 * works with.
 */
package auth

import android.os.Parcelable
import app.access.OtpCheck
import kotlinx.parcelize.Parcelize

sealed class AuthMode : Parcelable {
    abstract val otpCheck: OtpCheck

    /**
     * Returns a copy of the same variant with only the check swapped; because the when is
     * exhaustive, a new variant will not compile until it is added here.
     */
    fun withOtpCheck(otpCheck: OtpCheck) = when (this) {
        is Auth -> copy(otpCheck = otpCheck)
        is Verify -> copy(otpCheck = otpCheck)
        is VerifyProfile -> copy(otpCheck = otpCheck)
    }

    @Parcelize
    data class Auth(override val otpCheck: OtpCheck) : AuthMode()

    @Parcelize
    data class Verify(override val otpCheck: OtpCheck) : AuthMode()

    @Parcelize
    data class VerifyProfile(override val otpCheck: OtpCheck) : AuthMode()
}
