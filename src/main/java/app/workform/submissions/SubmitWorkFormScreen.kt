/*
 * Navigation destination that opens SubmitWorkFormFragment with the given work form as its
 * argument.
 */
package app.workform.submissions

import app.auth.model.FragmentDestination
import app.workform.WorkForm
import com.elvotec.crew.features.jalbefen.presentation.SubmitWorkFormFragment

class SubmitWorkFormScreen(workForm: WorkForm) : FragmentDestination(
    SubmitWorkFormFragment::class,
    workForm
)
