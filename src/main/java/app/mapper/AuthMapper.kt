/*
 * Turns verification request data into the next authentication step (a credentials check, an OTP
 * check or a profile check), throwing IllegalArgumentException when a field that step needs is
 * null.
 */
package app.mapper

import app.access.CredentialsCheck
import app.access.OtpCheck
import app.access.Outcome
import app.access.ProfileCheck
import app.api.model.RequestIdRequest
import app.api.model.VerificationRequest
import app.cache2.PhoneNumber

class AuthMapper {
    /**
     * The step is chosen by data.action; the email argument is used only by the EmailPassword
     * branch, and the Otp branch ignores it.
     */
    fun toAuthStep(email: String, data: VerificationRequest): Outcome =
        when (data.action) {
            VerificationRequest.VerificationAction.EmailPassword -> CredentialsCheck(email)
            VerificationRequest.VerificationAction.Otp ->
                OtpCheck(
                    data.sent_to
                        ?: throw IllegalArgumentException("sent_to is null for init auth response"),
                    data.request_id
                        ?: throw IllegalArgumentException("request_id is null for init auth response")
                )
        }

    fun toPhoneAuthStep(phoneNumber: PhoneNumber, data: RequestIdRequest) =
        OtpCheck(phoneNumber.number, data.request_id)

    /**
     * Both sent_to and request_id are required, and a null in either throws before ProfileCheck is
     * built.
     */
    fun toInitAuthStep(data: VerificationRequest) =
        ProfileCheck(
            data.sent_to
                ?: throw IllegalArgumentException("sent_to is null for init auth response"),
            data.request_id
                ?: throw IllegalArgumentException("request_id is null for init auth response")
        )
}
