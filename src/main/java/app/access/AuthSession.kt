/*
 * Holds a session token together with the Profile it accompanies.
 */
package app.access

data class AuthSession(
    val token: String,
    val profile: Profile,
)
