/*
 * A submitted form record, tied to a form and form version and to the employee who created it,
 * with its completion, creation and update times.
 */
package app.workform

import kotlinx.datetime.LocalDateTime as Timestamp2

data class WorkFormSubmission(
    val id: Int,
    val formId: Int,
    val formVersionId: Int,
    val unexpectedAnswersCount: Int,
    val locale: String,
    val createdByEmployee: EmployeeInfo,
    val completedAt: Timestamp2,
    val createdAt: Timestamp2,
    val updatedAt: Timestamp2,
) {
    data class EmployeeInfo(
        val id: Int,
        val displayName: String,
    )
}
