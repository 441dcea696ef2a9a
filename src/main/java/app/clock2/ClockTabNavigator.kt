package app.clock2

import clockout.ClockOutOnboardingModel
import clock.permission.ClockInPermissionListScreen
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.navigation.screens.ClockObroNixSuggestionsScreen
import app.navigation.screens.TimeCardScreen
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.workform.flow.ClockOutWorkFlowScreen
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.elvotec.crew.features.clock.presentation.model.ClockDataEntry
import com.elvotec.crew.features.clock.presentation.model.ClockSummaryEntry
import com.elvotec.crew.features.clock.presentation.model.ClockNoteListDestination
import com.elvotec.crew.features.settings.presentation.model.SettingsScreenKey
import selfie.nav.CheckInPhotoDestination
import selfie.nav.SelfieCaptureDestination
import selfie.nav.SelfieIntroDestination
import app.callbacks2.ResultListener
import timecard.ui.TimeCardDisplay

/**
 * The Clock tab's navigator: each step of clocking in and out opens its screen, and its answer comes back to
 * [ClockViewModel] under the pending action handed in.
 */
class ClockTabNavigator(private val navView: NavView) : NavigatorBase(), ClockNavigator, ResultListener {

    override val navigator: NavView get() = navView

    /** A screen's reset closes it: the clock-in photo's Refresh (the card opens it anew), the clock-out onboarding's close. */
    override fun initialize() = showNone()

    // The clock-out review of the running card: read only, submitted with the update.
    override fun openClockOutReview(update: TimeCardUpdate, pendingAction: ClockSummaryEntry) = navigateTo(
        TimeCardScreen(TimeCardDisplay.DisplayMode(update.timeCard.id, isReadOnly = true, timeCard = update.timeCard, pendingUpdate = update)),
        pendingAction,
    )

    // The work sites' suggested projects and cost codes, split over the card's hours.
    override fun openObroNix(timeCardId: Int, suggestions: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>, pendingAction: ClockDataEntry) =
        navigateTo(ClockObroNixSuggestionsScreen(timeCardId, suggestions), pendingAction)

    // What comes after the first clock-out: its summary, the trip, notifications and the week's hours.
    override fun showClockOutOnboarding(timeCard: TimeCard) = navigateTo(ClockOutOnboardingModel(timeCard))

    // The forms of the clock-out's workflow; confirmed, the clock-out goes on.
    override fun openTriggers(pendingAction: PendingClockOutWorkFlowAction) =
        navigateTo(ClockOutWorkFlowScreen(pendingAction.trigger, pendingAction.source), pendingAction)

    // The front camera's capture; the photo (or its cancel) comes back under the pending action.
    override fun openClockInPhoto(pendingAction: CheckInPhotoDestination) = navigateTo(SelfieCaptureDestination(), pendingAction)

    // The photo's introduction; with the camera allowed it goes on to the capture.
    override fun openClockInPhotoOnboarding(pendingAction: CheckInPhotoDestination) = navigateTo(SelfieIntroDestination(), pendingAction)

    override fun openSelfieCapture(destination: CheckInPhotoDestination) = openClockInPhoto(destination)

    // The running card's own screen: its times, breaks and projects.
    override fun openTimeCardDetails(timeCard: TimeCard) = navigateTo(TimeCardScreen(TimeCardDisplay.DisplayMode(timeCard.id, timeCard = timeCard)))

    // The clock permission checklist.
    override fun showPermissions() = navigateTo(ClockInPermissionListScreen)

    // The running card's notes: listed, added, edited and deleted.
    override fun openNotes() = navigateTo(ClockNoteListDestination())

    // The settings screen, as the get-started checklist's set-up step opens it.
    override fun openSettings() = navigateTo(SettingsScreenKey)
}
