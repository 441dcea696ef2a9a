/*
 * Pairs a token with a password; neither may be null.
 */
package auth.request

class LoginRequest(val token: String, val password: String)
