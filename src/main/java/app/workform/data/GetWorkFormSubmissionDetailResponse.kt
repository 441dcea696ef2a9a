package app.workform.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One submission with the form version it answers and its answers; times are epoch seconds.
 */
@Serializable
data class GetWorkFormSubmissionDetailResponse(
    val id: Int,
    @SerialName("form_id") val formId: Int,
    @SerialName("form_version") val formVersion: FormVersion,
    @SerialName("response_data") val responseData: String,
    @SerialName("unexpected_answers") val unexpectedAnswers: String,
    @SerialName("unexpected_answers_count") val unexpectedAnswersCount: Int,
    val locale: String,
    @SerialName("created_by_employee") val createdByEmployee: EmployeeInfo,
    @SerialName("completed_at") val completedAt: Long,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("updated_at") val updatedAt: Long,
) {
    @Serializable
    data class FormVersion(val id: Int, val structure: String)

    @Serializable
    data class EmployeeInfo(val id: Int, @SerialName("display_name") val displayName: String)
}
