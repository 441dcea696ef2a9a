/*
 * Carries a single non-null verification token string as its only field.
 */
package app.api.model

class VerificationTokenRequest(
  val verification_token: String,
)
