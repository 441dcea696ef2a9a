/*
 * Immutable task snapshot: creator, start and optional due times with a timezone string, assignee
 * and watcher lists, and optional tags, project, site, recurrence and counts.
 */
package app.task

import app.models.ContactInfo
import app.models.EmployeeContact
import app.time.Timestamp
import app.workforce.model.ExcludedProject
import app.workforce.model.WorkSite

class Task(
    val id: Int,
    val org_id: Int,
    val title: String,
    val status: String,
    val created_by: ContactInfo,
    val created_at_unix: Timestamp,
    val start_dt_unix: Timestamp,
    val due_dt_unix: Timestamp?,
    val timezone: String,
    val notes_count: Int?,
    val checklist_items_count: Int?,
    val checklist_item_status_counts: ChecklistCounts?,
    val assignees: List<EmployeeContact>,
    val watchers: List<EmployeeContact>,
    val tags: List<Tag>?,
    val org_project: ExcludedProject?,
    val work_site: WorkSite?,
    val recurrence: String?
) {
    /**
     * Split of checklist items into complete and incomplete; either count may be null.
     */
    class ChecklistCounts(val complete: Int?, val incomplete: Int?)
}
