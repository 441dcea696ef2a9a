/*
 * Wraps one non-null verification_token string in its own type.
 */
package auth.request

class VerificationTokenRequest(val verification_token: String)
