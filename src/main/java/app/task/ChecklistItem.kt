/*
 * One checklist entry; its status is a free string, and its update time and updater may be null.
 */
package app.task

import app.models.ContactInfo
import app.time.Timestamp

class ChecklistItem(
    val id: Int,
    val description: String,
    val status: String,
    val created_at_unix: Timestamp,
    val updated_at_unix: Timestamp?,
    val created_by: ContactInfo,
    val updated_by: ContactInfo?,
    val is_recurring: Boolean
)
