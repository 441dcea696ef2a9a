/*
 * Holds an attachment's id, org_id, names, optional MIME type and creation Timestamp.
 */
package app.timecard

import app.time.Timestamp

class FileAttachment(
    val id: Int,
    val org_id: Int,
    val display_name: String,
    val file_name: String?,
    val mime_type: String?,
    val created_at_unix: Timestamp,
)
