/*
 * Describes a profile change in which every field is optional and defaults to null; it is
 * Parcelable so it can pass between Android components.
 */
package app.access

import android.os.Parcelable
import app.cache2.PhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileUpdate(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val mobile: Mobile? = null,
    val photoUrl: String? = null,
) : Parcelable {

    /**
     * A new mobile number is carried only together with its verification token.
     */
    @Parcelize
    data class Mobile(
        val number: PhoneNumber,
        val verificationToken: AuthVerificationToken,
    ) : Parcelable
}
