/*
 * Holds the body sent to create a task. Its secondary constructor flattens a CreateTask mutation
 * into the fields the server expects. Dates become Timestamps, the time zone becomes its id, and
 * the recurrence options become a rule string. Nested parts such as the note and checklist use
 * their own request types.
 */
package app.tasks2

import app.notes.NoteUpdateRequest
import app.mapping.RecurrenceRuleCodec
import recurrence.TaskMutation.CreateTask
import app.time.DateConverter
import app.time.Timestamp

class TaskCreateRequest(
    val title: String,
    val timezone: String,
    val start_dt_unix: Timestamp,
    val due_dt_unix: Timestamp?,
    val assignee_ids: Set<Int>,
    val watcher_ids: Set<Int>,
    val tag_ids: Set<Int>?,
    val work_site_id: Int?,
    val org_project_id: Int?,
    val initial_note: NoteUpdateRequest?,
    val initial_checklist: InitialCheckList,
    val notify_assignees: Boolean,
    val rrule_string: String?,
) {
    /**
     * A missing due date, note or label set stays null. The work site and project ids are null
     * when workSiteProject, or its workSite or projectInfo, is null. The checklist's description
     * is always empty. Its items come from (status, description) pairs through
     * StatusDescriptionUpdate, and a null list becomes an empty one, so initial_checklist is never
     * null. The rule string is built from the recurring options together with the start date and
     * time zone, so it is anchored to when the task starts.
     */
    constructor(action: CreateTask) : this(
        title = action.title,
        timezone = action.timeZone.id,
        start_dt_unix = DateConverter.toTimestamp(action.startDate),
        due_dt_unix = action.dueDate?.let(DateConverter::toTimestamp),
        assignee_ids = action.assigneeIds,
        watcher_ids = action.watcherIds,
        tag_ids = action.labelIds,
        work_site_id = action.workSiteProject?.workSite?.id,
        org_project_id = action.workSiteProject?.projectInfo?.id,
        initial_note = action.initialNote?.let(::NoteUpdateRequest),
        initial_checklist = InitialCheckList(
            description = "",
            initial_checklist = action.initialCheckList
                ?.map(TaskUpdate::StatusDescriptionUpdate)
                .orEmpty()
        ),
        notify_assignees = action.notifyOnCreate,
        rrule_string = RecurrenceRuleCodec.formatRule(
            data = action.recurringOptions,
            startDate = action.startDate,
            timeZone = action.timeZone,
        ),
    )
}

/**
 * The checklist a new task starts with.
 */
class InitialCheckList(val description: String, val initial_checklist: List<TaskUpdate>)
