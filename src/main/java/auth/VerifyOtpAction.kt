/*
 * Pending action whose result is an AuthVerificationToken only when that token was issued for this
 * action's own OtpCheck.
 */
package auth

import app.access.AuthVerificationToken
import app.access.OtpCheck
import app.auth.model.ResultHolder
import kotlinx.parcelize.Parcelize

@Parcelize
class VerifyOtpAction(
    val otpCheck: OtpCheck
) : ResultHolder() {
    /**
     * Any other data type, or a token for a different check, yields null.
     */
    override fun transform(data: Any) = when (data) {
        is AuthVerificationToken -> data.takeIf { it.verifiedCheck == otpCheck }
        else -> null
    }
}
