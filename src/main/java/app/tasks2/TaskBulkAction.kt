/*
 * Turns one bulk task action into a BatchRequest with one PATCH per affected task. The action's
 * subtype decides which small body class is used. Each body class has one field, and its
 * snake_case name is the key that is sent.
 */
package app.tasks2

import app.cache2.convertTimeZone
import recurrence.TaskBulkAction as BulkTaskAction
import recurrence.Task.TaskStatus
import app.time.DateConverter
import app.time.EndDate
import app.time.Timestamp
import com.elvotec.crew.bulkactions.data.api.model.BatchRequest

sealed class TaskBulkAction {
    /**
     * The given ids replace the task's assignees.
     */
    class AssigneeAction(val assignee_ids: Set<Int>) : TaskBulkAction()
    /**
     * Clearing is sent as EndDate.Unset rather than a null date (an instance field typed EndDate, which Gson writes
     * through the EndDate adapter).
     */
    class ClearDueDateAction : TaskBulkAction() {
        val due_dt_unix: EndDate = EndDate.Unset
    }

    /**
     * The timestamp is worked out separately for each task, because the date is shifted into that
     * task's own time zone first.
     */
    class DueDateAction(val due_dt_unix: Timestamp) : TaskBulkAction()
    class StartDateAction(val start_dt_unix: Timestamp) : TaskBulkAction()
    class StatusAction(val status: String) : TaskBulkAction()
    class TagAction(val tag_ids: Set<Int>) : TaskBulkAction()

    companion object {
        /**
         * Makes one PATCH request for each entry in tasksInfo, in the same order, to
         * /orgs/{orgId}/tasks/{taskId}. For example, three tasks in org 7 give three requests. An
         * empty tasksInfo gives a BatchRequest with no requests. The when has no else branch, so a
         * new BulkTaskAction subtype will not compile until it gets a body here. Only the date
         * bodies can differ between tasks: the date is moved from the action's time zone to each
         * task's zone and then turned into a Timestamp.
         */
        fun request(action: BulkTaskAction): BatchRequest {
            return BatchRequest(
                action.tasksInfo.map { info ->
                    BatchRequest.Request.patch(
                        path = "/orgs/${action.orgId}/tasks/${info.taskId}",
                        body = when (action) {
                            is BulkTaskAction.UpdateAssignees -> AssigneeAction(action.assigneeIds)
                            is BulkTaskAction.ClearDueDate -> ClearDueDateAction()
                            is BulkTaskAction.UpdateDueDate -> DueDateAction(
                                DateConverter.toTimestamp(
                                    action.dueDate.convertTimeZone(
                                        action.timeZone,
                                        info.taskTimeZone
                                    )
                                )
                            )

                            is BulkTaskAction.UpdateStartDate -> StartDateAction(
                                DateConverter.toTimestamp(
                                    action.startDate.convertTimeZone(
                                        action.timeZone,
                                        info.taskTimeZone
                                    )
                                )
                            )

                            is BulkTaskAction.UpdateStatus -> StatusAction(
                                when (action.status) {
                                    // The enum is sent as a lowercase string. A new TaskStatus
                                    // value would stop this when from compiling.
                                    TaskStatus.Complete -> "complete"
                                    TaskStatus.Incomplete -> "incomplete"
                                }
                            )

                            is BulkTaskAction.UpdateLabels -> TagAction(action.labelIds)
                        }
                    )
                }
            )
        }
    }
}
