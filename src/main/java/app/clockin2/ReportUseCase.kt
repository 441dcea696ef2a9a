package app.clockin2

import forms.WorkFormRepository

class ReportUseCase(private val repository: WorkFormRepository) {
    /**
     * The sign-off submission stored on the time card.
     */
    fun load(timeCardId: Int, submissionId: Int) = repository.getWorkFormSubmission(timeCardId, submissionId)
}
