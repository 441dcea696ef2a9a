/*
 * Immutable record of one work form response and its completion timestamp.
 */
package app.obronix.model

import app.time.Timestamp

data class WorkFormSubmissionData(
    val work_form_version_id: Int,
    val work_form_type: String?,
    val response_data: String,
    val completed_at: Timestamp
)
