package app.clock2

import app.filters.AllCardsFilter
import app.nav.Destination
import app.nav.MainDestination
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.navigation.screens.TimeCardScreen
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter.ByWorkers
import app.timecard9.TimeCardUpdate
import app.workform.flow.ClockOutWorkFlowScreen
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.elvotec.crew.features.clock.presentation.model.ClockDataEntry
import com.elvotec.crew.features.clock.presentation.model.ClockSummaryEntry
import selfie.nav.CheckInPhotoDestination
import timecard.ui.TimeCardDisplay

/**
 * The Clock tab's navigator: each step of clocking in and out opens its screen, and its answer comes back to
 * [ClockViewModel] under the pending action handed in.
 */
class ClockTabNavigator(private val navView: NavView) : NavigatorBase(), ClockNavigator {

    override val navigator: NavView get() = navView

    // The clock-out review of the running card: read only, submitted with the update.
    override fun openClockOutReview(update: TimeCardUpdate, pendingAction: ClockSummaryEntry) = navigateTo(
        TimeCardScreen(TimeCardDisplay.DisplayMode(update.timeCard.id, isReadOnly = true, timeCard = update.timeCard, pendingUpdate = update)),
        pendingAction,
    )

    override fun openObroNix(timeCardId: Int, suggestions: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>, pendingAction: ClockDataEntry) =
        TODO()

    override fun showClockOutOnboarding(timeCard: TimeCard) = TODO()

    // The forms of the clock-out's workflow; confirmed, the clock-out goes on.
    override fun openTriggers(pendingAction: PendingClockOutWorkFlowAction) =
        navigateTo(ClockOutWorkFlowScreen(pendingAction.trigger, pendingAction.source), pendingAction)

    override fun openClockInPhoto(pendingAction: CheckInPhotoDestination) = TODO()

    override fun openClockInPhotoOnboarding(pendingAction: CheckInPhotoDestination) = TODO()

    // The employee's time cards, on the Time cards tab.
    override fun openTimeCardDetails(employeeId: Int) = navigateToDestinations(
        MainDestination(Destination.TimeCardsDestination(AllCardsFilter(byWorkers = ByWorkers(setOf(employeeId))))),
    )

    override fun showPermissions() = TODO()
}
