/*
 * Pairs one page of WorkFormSubmission items with its LoadProgress pagination state.
 */
package app.workform

import app.cache2.LoadProgress

data class WorkFormSubmissionPage(
    val data: List<WorkFormSubmission>,
    val pagination: LoadProgress,
)
