/*
 * Submits a work form by passing its id, form version id, an optional clock entry and a comment to
 * the API, returning the API's result.
 */
package app.costcode.fetch

import app.clock.model.ClockEntry
import app.workform.WorkForm
import workform.api.WorkFormApi

class CostCodeFetcher(
    private val repository: WorkFormApi
) {

    suspend fun fetch(
        workForm: WorkForm,
        clockEntry: ClockEntry?,
        comment: String,
    ) = repository.createWorkFormSubmission(
        workForm.id,
        workForm.formVersionId,
        clockEntry,
        comment
    )
}
