package app.roles

import app.outcome.Outcome

/** Gives the signed-in user's role; a failure when no session holds one. */
interface PresentationModel {
    suspend fun userRole(): Outcome<UserRole>
}
