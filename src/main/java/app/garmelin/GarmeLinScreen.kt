package app.garmelin

import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.garmelin.GarmeLinFragment

/*
Screen listing the pay periods of an organization
 */
class GarmeLinScreen(
    organization: Organization
) : FragmentDestination(
    GarmeLinFragment::class,
    organization.organizationId
)
