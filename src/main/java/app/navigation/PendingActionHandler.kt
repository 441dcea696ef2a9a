package app.navigation

import app.auth.model.ResultHolder

/**
 * Takes the result of an action that was pushed while its screen was away.
 */
interface PendingActionHandler {
    fun handlePendingAction(pendingAction: ResultHolder): Boolean
}
