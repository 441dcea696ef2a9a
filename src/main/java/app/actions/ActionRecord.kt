/*
 * Holds one action's target, group, sort position and action type, all read-only.
 */
package app.actions

import app.teams.action.ActionType

class ActionRecord(
        val targetId: Int,
        val groupId: Int,
        val sortOrder: Int,
        val actionType: ActionType
)
