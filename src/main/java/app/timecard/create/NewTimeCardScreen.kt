/*
 * Destination for AddTimeCardFragment that carries a NewTimeCardContent built from the
 * organization's id and an existing time card's approver, dates, breaks and allocations.
 */
package app.timecard.create

import app.access.Organization
import app.auth.model.FragmentDestination
import app.timecard9.TimeCard
import com.elvotec.crew.features.timecardcreate.presentation.AddTimeCardFragment

class NewTimeCardScreen(
    timeCard: TimeCard,
    organization: Organization,
) : FragmentDestination(
    AddTimeCardFragment::class,
    NewTimeCardContent(
        organization.organizationId,
        timeCard
    )
) {
}
