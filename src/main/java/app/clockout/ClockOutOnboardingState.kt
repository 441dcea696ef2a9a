/*
 * Holds the clock-out onboarding screen's state: the time card, the current employee, the page
 * number starting at 1, whether to prompt for notifications, and the trip load result.
 */
package app.clockout

import android.os.Parcelable
import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.timecard9.TimeCard
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize
import com.airbnb.mvrx.PersistState

data class ClockOutOnboardingState(
    @PersistState val timeCard: TimeCard?,
    val currentEmployee: Employee? = null,
    val page: Int = 1,
    val showTurnOnNotification: Boolean = false,
    val tripRequest: StatefulModel<*> = EmptyItemModel
) : UiState {

    /**
     * Builds the state from navigation arguments alone, so every other field starts at its
     * default.
     */
    constructor(
        args: Args
    ) : this(args.timeCard)

    @Parcelize
    data class Args(
        val timeCard: TimeCard
    ) : Parcelable
}
