package app.costcode.fetch

import app.workform.WorkFormSubmissionDetail

/**
 * Loads one submission of a work form, with its answers.
 */
fun interface GetSubmissionDetailsUseCase {
    suspend operator fun invoke(formId: Int, submissionId: Int): WorkFormSubmissionDetail
}
