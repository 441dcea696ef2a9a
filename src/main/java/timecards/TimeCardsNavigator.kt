package timecards

import app.access.Organization
import app.navigation.Navigator
import app.timecard9.TimeCard
import timecard.ui.ListMapper
import timecard.ui.TimeCardFiltersConfig

/**
 * Where the time-cards list leads: a card, the filters, the manual card form, the clock and the
 * organization's pay-period setup (implemented by ClockPresenter).
 */
interface TimeCardsNavigator : Navigator {
    fun openTimeCardEdit(timeCard: TimeCard)

    fun openOrganizationClock(organization: Organization)

    fun openClockScreen()

    fun addClockConfig(config: TimeCardFiltersConfig, pendingAction: ListMapper)

    fun openClockHelp()
}
