package app.access

/**
 * What signing in with a verified one-time code gives: a session, or an invitation whose
 * profile is still to be completed.
 */
sealed class AuthResult {
    data class Session(val session: AuthSession) : AuthResult()

    data class Invite(val value: PendingProfile) : AuthResult()
}
