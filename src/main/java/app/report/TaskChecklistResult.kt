/*
 * Carries the optional update type and the list of checklist changes that a submit sends out.
 */
package app.report

import recurrence.CheckListChange
import recurrence.TaskMutation

data class TaskChecklistResult(val type: TaskMutation.UpdateTask.UpdateType?, val actions: List<CheckListChange>)
