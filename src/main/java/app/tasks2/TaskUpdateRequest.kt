/*
 * Turns a TaskMutation.UpdateTask into a request object whose snake_case properties mirror the
 * payload fields. The secondary constructor copies plain values directly and hands the rest to
 * private companion helpers, which return null when their source is absent. Several fields use
 * EndDate, either as EndDate.Value wrapping an id or rule string, or as EndDate.Unset.
 */
package app.tasks2

import app.mapping.RecurrenceRuleCodec
import app.time.DateConverter
import app.time.EndDate
import app.time.Timestamp
import recurrence.Task
import recurrence.TaskMutation

class TaskUpdateRequest(
    val title: String?,
    val status: String?,
    val start_dt_unix: Timestamp?,
    val due_dt_unix: EndDate?,
    val timezone: String?,
    val assignee_ids: Set<Int>?,
    val watcher_ids: Set<Int>?,
    val tag_ids: Set<Int>?,
    val work_site_id: EndDate?,
    val org_project_id: EndDate?,
    val org_job_code_id: EndDate?,
    val recurring_tasks: RecurringTasks?,
) {
    constructor(
        action: TaskMutation.UpdateTask,
    ) : this(
        title = action.title,
        status = statusName(action.status),
        start_dt_unix = action.startDate?.let(DateConverter::toTimestamp),
        due_dt_unix = action.dueDate?.let(EndDate.Companion::fromUpdate),
        timezone = action.timeZone?.id,
        assignee_ids = action.assigneeIds,
        watcher_ids = action.watcherIds,
        tag_ids = action.labelIds,
        work_site_id = workSiteId(action),
        org_project_id = orgProjectId(action),
        org_job_code_id = orgJobCodeId(action),
        recurring_tasks = recurringTasks(action),
    )

    data class RecurringTasks(
        val update_level: String?,
        val rrule_string: EndDate?,
    )

    private companion object {
        // Only Complete and Incomplete map to a string; a null status, or any other status, yields
        // null.
        private fun statusName(status: Task.TaskStatus?): String? = when (status) {
            Task.TaskStatus.Complete -> "complete"
            Task.TaskStatus.Incomplete -> "incomplete"
            else -> null
        }

        // Returns null when workSiteProject or its workSite is missing; otherwise wraps the site
        // id, so id 7 becomes EndDate.Value(7).
        private fun workSiteId(action: TaskMutation.UpdateTask): EndDate? {
            val workSite = action.workSiteProject?.workSite ?: return null
            return EndDate.Value(workSite.id)
        }

        private fun orgProjectId(action: TaskMutation.UpdateTask): EndDate? {
            val projectInfo = action.workSiteProject?.projectInfo ?: return null
            return EndDate.Value(projectInfo.id)
        }

        // Reads no job code: whenever workSiteProject is present the field is EndDate.Unset, and
        // without it the field stays null.
        private fun orgJobCodeId(action: TaskMutation.UpdateTask): EndDate? = when {
            action.workSiteProject == null -> null
            else -> EndDate.Unset
        }

        // Formatting the rule needs recurringOptions, startDate and timeZone together; if any of
        // them is null, recurring_tasks is null.
        private fun recurringTasks(action: TaskMutation.UpdateTask): RecurringTasks? {
            val recurringOptions = action.recurringOptions ?: return null
            val startDate = action.startDate ?: return null
            val timeZone = action.timeZone ?: return null

            // When formatRule returns null, rrule_string becomes EndDate.Unset, while update_level
            // is still filled from the update type.
            return RecurringTasks(
                update_level = UpdateTypeMapper.updateTypeString(action.updateType),
                rrule_string = RecurrenceRuleCodec
                    .formatRule(recurringOptions, startDate, timeZone)
                    ?.let { EndDate.Value(it) }
                    ?: EndDate.Unset,
            )
        }
    }
}
