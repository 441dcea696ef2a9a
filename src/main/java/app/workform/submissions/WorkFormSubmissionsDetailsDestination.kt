/*
 * Builds a fragment destination that opens ViewWorkFormSubmissionFragment with arguments naming
 * one form and one submission.
 */
package app.workform.submissions

import com.elvotec.crew.features.jalbefen.presentation.ViewWorkFormSubmissionFragment
import app.auth.model.FragmentDestination
import app.workform.WorkFormSubmission

data class WorkFormSubmissionsDetailsDestination(
    private val formId: Int,
    private val submissionId: Int
) : FragmentDestination(
    ViewWorkFormSubmissionFragment::class,
    ViewWorkFormSubmissionState.Args(
        formId = formId,
        submissionId = submissionId
    )
) {
    /**
     * Takes the form id and the submission id from an already loaded submission.
     */
    constructor(submission: WorkFormSubmission) : this(submission.formId, submission.id)
}
