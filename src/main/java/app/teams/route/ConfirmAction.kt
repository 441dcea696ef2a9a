/*
 * Confirm-step actions: request more members with the selected ids, or close.
 */
package app.teams.route

sealed interface ConfirmAction : ActionIntent {
    data class ShowMoreMembers(val selectedMemberIds: List<Int>) : ConfirmAction
    data object Close : ConfirmAction
}
