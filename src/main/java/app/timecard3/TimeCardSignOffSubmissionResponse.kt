/*
 * Response to submitting a time-card sign-off: the submission, its time card, and the work form
 * that was answered.
 */
package app.timecard3

import app.time.Timestamp
import app.workform.WorkForm

data class TimeCardSignOffSubmissionResponse(
    val data: TimeCardSignOffSubmissionResponseData
) {
    override fun toString(): String = "TimeCardSignOffSubmissionResponseData(data=$data)"

    /**
     * The answers and unexpected answers are kept as plain strings here, not parsed.
     */
    data class TimeCardSignOffSubmissionResponseData(
        val submission_id: Int,
        val time_card_id: Int,
        val unexpected_answers: String,
        val work_form: WorkForm,
        val response_data: String,
        val completed_at: Timestamp,
    )
}
