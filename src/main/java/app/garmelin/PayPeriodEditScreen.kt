package app.garmelin

import app.access.Organization
import app.auth.model.FragmentDestination
import app.model.PayPeriod
import com.elvotec.crew.organization.presentation.garmelin.form.PayPeriodFormFragment
import com.elvotec.crew.organization.presentation.garmelin.form.PayPeriodFormState

/*
Screen to add or edit payPeriod
 */
class PayPeriodEditScreen(
    organization: Organization,
    payPeriod: PayPeriod
) : FragmentDestination(
    PayPeriodFormFragment::class,
    PayPeriodFormState.Args(
            orgId = organization.organizationId,
            timeZone = organization.timeZone,
            payPeriod = payPeriod
        )
)
