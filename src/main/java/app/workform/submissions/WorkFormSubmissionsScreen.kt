/*
 * Describes navigation to the submissions fragment. Its Args come either from a WorkForm that is
 * already loaded, or from an id with optional filters, in which case the ViewModel fetches the
 * form.
 */
package app.workform.submissions

import com.elvotec.crew.features.jalbefen.presentation.WorkFormSubmissionsFragment
import app.auth.model.FragmentDestination
import app.workform.WorkForm

class WorkFormSubmissionsScreen : FragmentDestination {

    constructor(workForm: WorkForm) : super(
        WorkFormSubmissionsFragment::class,
        WorkFormSubmissionsState.Args(workForm)
    )

    /**
     * Null filter arguments are placed into Args unchanged.
     */
    constructor(
        workFormId: Int,
        hasUnexpectedAnswers: Boolean?,
        startDate: Long?,
        endDate: Long?,
    ) : super(
        WorkFormSubmissionsFragment::class,
        WorkFormSubmissionsState.Args(
            workFormId = workFormId,
            hasUnexpectedAnswers = hasUnexpectedAnswers,
            startDate = startDate,
            endDate = endDate,
        )
    )
}
