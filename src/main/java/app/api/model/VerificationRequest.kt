/*
 * Asks for verification by action, with optional request id and destination; Gson writes the
 * actions as "otp" and "email_password".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class VerificationRequest(
  val action: VerificationAction,
  val request_id: String?,
  val sent_to: String?,
) {
  enum class VerificationAction {
    @SerializedName("otp")
    Otp,
    @SerializedName("email_password")
    EmailPassword,
  }
}
