package app.garmelin

import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.garmelin.PayPeriodsFragment

/*
Screen listing the pay periods of an organization
 */
class PayPeriodsScreen(
    organization: Organization
) : FragmentDestination(
    PayPeriodsFragment::class,
    organization.organizationId
)
