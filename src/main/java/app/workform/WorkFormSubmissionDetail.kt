/*
 * Holds one completed work form submission. It carries the form version with its structure, the
 * response and unexpected-answer data as strings, the creating employee, and three LocalDateTime
 * stamps, which carry no time zone.
 */
package app.workform

import kotlinx.datetime.LocalDateTime as Timestamp2

data class WorkFormSubmissionDetail(
    val id: Int,
    val formId: Int,
    val formVersion: FormVersion,
    val responseData: String,
    val unexpectedAnswers: String,
    val unexpectedAnswersCount: Int,
    val locale: String,
    val createdByEmployee: EmployeeInfo,
    val completedAt: Timestamp2,
    val createdAt: Timestamp2,
    val updatedAt: Timestamp2
) {
    data class FormVersion(
        val id: Int,
        val structure: String
    )

    data class EmployeeInfo(
        val id: Int,
        val displayName: String,
    )
}
