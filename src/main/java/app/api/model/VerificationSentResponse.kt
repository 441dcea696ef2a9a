/*
 * Returns a request identifier plus an optional destination the verification went to.
 */
package app.api.model

class VerificationSentResponse(
  val request_id: String,
  val sent_to: String?,
)
