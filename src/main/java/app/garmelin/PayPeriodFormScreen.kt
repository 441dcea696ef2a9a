/*
 * Opens the pay period form fragment for an organization with no pay period passed, so the form
 * starts empty, and hands it the organization's id and time zone as arguments.
 */
package app.garmelin

import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.garmelin.form.PayPeriodFormFragment
import com.elvotec.crew.organization.presentation.garmelin.form.PayPeriodFormState

class PayPeriodFormScreen(
    organization: Organization
) : FragmentDestination(
    PayPeriodFormFragment::class,
    PayPeriodFormState.Args(
            orgId = organization.organizationId,
            timeZone = organization.timeZone,
            payPeriod = null
        )
)
