/*
 * Plain data holder for one time-card entry, linking it to a time card, task, work site and
 * project.
 */
package app.timecard

import app.models.ContactInfo
import app.workforce.model.ExcludedProject
import app.workforce.model.WorkLocation
import app.workforce.model.WorkSite
import app.time.Timestamp

/**
 * Only id, created_at_unix, description, photos and created_by are non-null; every other field may
 * be null.
 */
class TimeCardEntry(
    val id: Int,
    val time_card_id: Int?,
    val task_id: Int?,
    val work_site_id: Int?,
    val created_at_unix: Timestamp,
    val updated_at_unix: Timestamp?,
    val description: String,
    val photos: List<String>,
    val file_attachments: List<FileAttachment>?,
    val location_reading: WorkLocation?,
    val project: ExcludedProject?,
    val work_site: WorkSite?,
    val created_by: ContactInfo,
    val updated_by: ContactInfo?,
    val is_recurring: Boolean?,
)
