/*
 * Describes one stored work form submission as a kotlinx-serializable class, with its property
 * names used as the serialized keys.
 */
package app.workform.data

import kotlinx.serialization.Serializable

@Serializable
data class WorkFormSubmissionResponseData(
    val id: Int,
    val form_id: Int,
    val form_version_id: Int,
    val unexpected_answers_count: Int,
    val locale: String,
    val created_by_employee: WorkFormSubmissionEmployeeInfoData,
    val completed_at: Long,
    val created_at: Long,
    val updated_at: Long
)
