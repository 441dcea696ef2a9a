/*
 * Turns a paged server response of task events into a TaskActivityPage of history entries.
 * mapActivityPage sends each event through mapFeedItem, which routes change events to the note
 * mapper and activity events to mapActionItem, and any event that maps to null is dropped from the
 * page. mapActionItem reads the action name and its loosely typed data map to pick a specific
 * ActivityLog, or a plain message log when no specific one can be built. parseDate turns raw
 * numeric values into dates for task edits.
 */
package app.mapping

import app.mapper.UserMapper
import app.note.model.NoteType
import app.response.PagedResponse
import app.task.TaskEvent
import app.time.TimeZones
import app.time.Timestamp
import app.timesheet.mapping.WorkEntryMapper
import recurrence.ActivityLog
import recurrence.ItemChange
import recurrence.HistoryEntry
import recurrence.TaskActivityPage
import java.util.Date
import java.util.TimeZone

class ActivityMapper(
    private val noteMapper: WorkEntryMapper,
    private val profileInfoMapper: UserMapper,
    private val statusMapper: StatusMapper,
) {

    private fun mapActionItem(event: TaskEvent.ActivityEvent): HistoryEntry.LogEntry? {
        // An activity with no creator, or whose creator the user mapper cannot resolve, produces
        // no entry at all rather than an anonymous one.
        val created_by = event.info.created_by ?: return null
        val profileInfo = profileInfoMapper.toUser(created_by) ?: return null
        // The data map may itself be null, so each branch reads it through safe calls. A bare
        // return null inside the when, as for note and checklist creation, leaves the whole
        // function and drops the entry, whereas a branch value of null only selects the fallback
        // message.
        val info = event.data.data
        // Unknown actions and actions with incomplete data fall back to the plain message
        val activityLog: ActivityLog = when (event.data.action_name) {
            "create_task" -> ActivityLog.Added
            "create_note" -> return null
            "delete_task" -> ActivityLog.Removed
            "create_checklist" -> return null
            "create_checklist_item" ->
                info?.get("checklist_item_description")?.let {
                    ActivityLog.CreateChecklistItem(it.toString())
                }
            "delete_checklist_item" ->
                info?.get("checklist_item_description")?.let {
                    ActivityLog.DeleteChecklistItem(it.toString())
                }
            "change_checklist_item_status" -> run {
                val itemDesc = info?.get("checklist_item_description") ?: return@run null
                // The status must be present and must parse to a non-null value, otherwise this
                // branch yields null.
                val status = info["changed_status"]?.let { statusMapper.parseStatus(it.toString()) } ?: return@run null
                ActivityLog.ItemStatusChanged(itemDesc.toString(), status)
            }
            "replace_work_site" ->
                info?.get("work_site_name")?.let {
                    ActivityLog.LocationChanged(it.toString(), info["work_site_address"]?.toString() ?: "")
                }
            "replace_project" ->
                info?.get("project_name")?.let {
                    ActivityLog.ReplaceProject(it.toString())
                }
            "replace_assignees" ->
                (info?.get("assignee_names") as? List<*>)?.let { list ->
                    ActivityLog.AssigneesChanged(list.mapNotNull { it?.toString() })
                }
            "edit_checklist_item" -> run {
                val itemDesc = info?.get("checklist_item_description") ?: return@run null
                val changedFields = info["changed_fields"] as? Map<String, *>
                val status = changedFields?.get("status")?.toString()?.let { statusMapper.parseStatus(it) }
                val descChange =changedFields?.get("description")?.toString()
                when {
                    // When the changed fields hold both a description and a parseable status, the
                    // status change wins and the description edit is not reported; with neither,
                    // the branch yields null.
                    descChange != null && status == null -> ActivityLog.EditChecklistItem(descChange)
                    status != null -> ActivityLog.ItemStatusChanged(itemDesc.toString(), status)
                    else -> null
                }
            }
            "replace_job_code" ->
                info?.get("job_code_code")
                    ?.let { ActivityLog.ReplaceJobCode(it.toString(), info["job_code_name"]?.toString() ?: "") }

            "change_task_status" ->
                info?.get("changed_status")?.let {
                    ActivityLog.StatusChanged(statusMapper.parseProgress(it.toString()))
                }
            "edit_task" -> run {
                val fields = info?.get("changed_fields") as? Map<String, *> ?: return@run null
                // Only the five known keys become changes, and unknown keys and null or
                // unparseable values are skipped, so {title: "A", color: "red"} gives just a title
                // change; toSet removes equal duplicates.
                val events = fields.mapNotNull {
                        when (it.key) {
                            "title" -> ItemChange.Text(it.value?.toString() ?: return@mapNotNull null)
                            "timezone" -> ItemChange.TimeZoneChange(TimeZones.parse(it.value?.toString() ?: return@mapNotNull null))
                            "due_dt_unix" -> ItemChange.DateOnly(parseDate(it.value) ?: return@mapNotNull null)
                            "start_dt_unix" -> ItemChange.DateTime(parseDate(it.value) ?: return@mapNotNull null)
                            "status" -> ItemChange.StatusChange(statusMapper.parseProgress(it.value?.toString() ?: return@mapNotNull null))
                            else -> null
                        }
                }.toSet()
                // An edit with no recognised field falls back to the message instead of producing
                // an empty change set.
                if (events.isEmpty()) return@run null
                // The zone used for the changes comes first from a timezone change in the same
                // edit, then from the task_timezone field, and last from the device default.
                val timezone = events.firstNotNullOfOrNull { (it as? ItemChange.TimeZoneChange)?.timeZone }
                    ?: info?.get("task_timezone")?.toString()
                        ?.let { TimeZones.parse(it) }
                    ?: TimeZone.getDefault()
                ActivityLog.ItemsChanged(events, timeZone = timezone)
            }
            "replace_watchers" ->
                (info?.get("watcher_names") as? List<*>)?.let { list ->
                    ActivityLog.ReplaceWatchers(list.mapNotNull { it?.toString() })
                }
            else -> null
        } ?: ActivityLog.Custom(event.data.message)
        return HistoryEntry.LogEntry(
            id = event.data.id,
            createdDate = event.data.created_at_unix.toDate(),
            createdBy = profileInfo,
            log = activityLog,
        )
    }

    /**
     * Accepts a number or a numeric string, so 1700 and "1700" give the same date, while "abc" or
     * null gives null and drops that field from the edit.
     */
    private fun parseDate(value: Any?): Date? {
        return when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }?.let { Timestamp(it).toDate() }
    }

    private fun mapFeedItem(event: TaskEvent): HistoryEntry? {
        return when (event) {
            is TaskEvent.ChangeEvent ->
                if (event.info.created_by == null) null
                else noteMapper.toWorkEntrySafely(event.data, NoteType.Task)?.let { work ->
                    HistoryEntry.NoteEntry(
                        note = work,
                        createdBy = profileInfoMapper.toUser(event.info.created_by),
                    )
                }
            is TaskEvent.ActivityEvent -> {
                mapActionItem(event)
            }
            TaskEvent.EmptyEvent -> null
        }
    }

    /**
     * Pagination comes straight from the response meta, so data can hold fewer items than
     * response.data when events are dropped.
     */
    fun mapActivityPage(orgId: Int, taskId: Int, response: PagedResponse): TaskActivityPage {
        val data = response.data.mapNotNull {
            mapFeedItem(it)
        }
        return TaskActivityPage(
            data = data,
            orgId = orgId,
            taskId = taskId,
            source = response.meta.toPagination(),
        )
    }
}
