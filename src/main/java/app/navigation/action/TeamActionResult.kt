package app.navigation.action

import app.actions.ActionRecord

/** How the team action sheet closed: with a finished action's counts, or without one. */
sealed interface TeamActionResult {
    data class Completed(val record: ActionRecord) : TeamActionResult
    data object Close : TeamActionResult
}
