/*
 * Maps time-card navigation requests onto screens. Every move is delegated to NavigatorBase
 * through the NavView passed in. Some routes carry a pending action for the opened screen.
 */
package app.navigation.presenters

import app.access.Organization
import app.forms.Outcome
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.nav.BottomNavTab
import app.navigation.screens.TimeCardScreen
import app.garmelin.PayPeriodFormScreen
import app.timecard.create.AddTimeCardScreen
import app.timecard9.TimeCard
import timecard.ui.TimeCardDisplay
import timecard.ui.TimeCardFiltersConfig
import timecard.ui.TimeCardFiltersScreen
import timecard.ui.ListMapper
import timecards.TimeCardsNavigator

class ClockPresenter(private val navBus: NavView) : NavigatorBase(), TimeCardsNavigator {

    /**
     * A getter returning the constructor's NavView on every read, so NavigatorBase always routes
     * through that one bus.
     */
    override val navigator get() = navBus

    /**
     * The card is passed whole alongside its id, so the screen starts from it.
     */
    override fun openTimeCardEdit(timeCard: TimeCard) = navigateTo(
        TimeCardScreen(TimeCardDisplay.DisplayMode(timeCard.id, timeCard = timeCard))
    )

    /**
     * Pushes the pay period form with Outcome.OutcomeFirst as the pending action.
     */
    override fun openOrganizationClock(organization: Organization) =
        navigateTo(PayPeriodFormScreen(organization), Outcome.OutcomeFirst)

    /**
     * Switches the bottom tab instead of pushing a screen.
     */
    override fun openClockScreen() =
        selectTab(BottomNavTab.Clock)

    override fun addClockConfig(config: TimeCardFiltersConfig, pendingAction: ListMapper) =
        navigateTo(TimeCardFiltersScreen(config), pendingAction)

    override fun openClockHelp() =
        navigateTo(AddTimeCardScreen)

}
