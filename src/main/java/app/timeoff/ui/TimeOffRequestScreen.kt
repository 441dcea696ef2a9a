/*
 * Navigation destination that opens TimeOffRequestFormFragment, wrapping the org id and the form
 * mode in TimeOffRequestFormState.Args.
 */
package app.timeoff.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormFragment
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState

class TimeOffRequestScreen(orgId: Int, mode: TimeOffRequestFormState.Mode) :
    FragmentDestination(TimeOffRequestFormFragment::class, TimeOffRequestFormState.Args(orgId, mode))
