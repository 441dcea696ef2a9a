package app.clock2

import app.navigation.Navigator
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.elvotec.crew.features.clock.presentation.model.ClockDataEntry
import com.elvotec.crew.features.clock.presentation.model.ClockSummaryEntry
import selfie.nav.CheckInPhotoDestination

/**
 * Where the Clock tab leads: the clock-out review, the allocation suggestions, the clock-out
 * onboarding and workflow forms, the clock-in photo, the running time card, the clock permissions and the settings.
 */
interface ClockNavigator : Navigator {
    fun openClockOutReview(update: TimeCardUpdate, pendingAction: ClockSummaryEntry)

    fun openObroNix(timeCardId: Int, suggestions: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>, pendingAction: ClockDataEntry)

    fun showClockOutOnboarding(timeCard: TimeCard)

    fun openTriggers(pendingAction: PendingClockOutWorkFlowAction)

    fun openClockInPhoto(pendingAction: CheckInPhotoDestination)

    fun openClockInPhotoOnboarding(pendingAction: CheckInPhotoDestination)

    fun openTimeCardDetails(employeeId: Int)

    fun showPermissions()

    /** The running card's notes. */
    fun openNotes()

    /** The settings screen (the account, the organization, log out). */
    fun openSettings()
}
