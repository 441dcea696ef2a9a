/*
 * Pairs an optional action type with an enabled flag; the shared NONE has no type and is disabled,
 * while create always enables.
 */
package app.navigation.action

import app.teams.action.ActionType

class ActionTrigger private constructor(
  val actionType: ActionType?,
  val enabled: Boolean
) {
  
  companion object Factory {
    val NONE = ActionTrigger(
      actionType = null,
      enabled = false
    )
    
    fun getNone() = NONE
    
    fun create(actionType: ActionType) = ActionTrigger(actionType, true)
  }
}
