/*
 * Immutable UI state for the clock-in flow. It holds the current step, the captured photo, the
 * employee, the request models, and the rule groups that decide which steps apply. Only action is
 * marked for persistence. The derived properties turn the nullable rule groups into booleans, each
 * false when its group is absent, and nextClockInStep reads these booleans to pick the next step.
 */
package app.clock2

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.clock.ClockInPhoto
import app.timecard9.ObroNix
import app.viewmodel2.UiState
import com.elvotec.crew.features.clock.presentation.model.ClockEvent
import rulegroups.ProjectTimeRules
import rulegroups.RuleGroup
import com.airbnb.mvrx.PersistState

data class ClockState constructor(
    @PersistState val action: ClockEvent? = null,
    val clockInStep: ClockInStep = ClockInStep.ClockedOut,
    val obroNix: ObroNix? = null,
    val checkInPhoto: ClockInPhoto? = null,
    val currentEmployee: Employee? = null,
    private val isSharingLocation: Boolean = false,
    val weekSummaryRequest: StatefulModel<*> = EmptyItemModel,
    private val isPendingSubmission: Boolean = false,
    val clockInRequest: StatefulModel<*> = EmptyItemModel,
    val prepareClockOutRequest: StatefulModel<*> = EmptyItemModel,
    val prepareSuggestionRequest: StatefulModel<*> = EmptyItemModel,
    private val clockPermissions: RuleGroup.ClockPermissions? = null,
    private val projectTimeRules: ProjectTimeRules? = null,
    val message: String? = null,
) : UiState {
    /**
     * Builds the state from an event alone, leaving every other field at its default.
     */
    constructor(action: ClockEvent) : this(action = action, currentEmployee = null)

    val isClockPermissionGranted
        get() = clockPermissions?.isGPSTrackingEnabled ?: false

    /**
     * The GPS flag is passed in, so the result can change with the clock permissions. A null rule
     * group gives false.
     */
    val isTimeRuleSatisfied
        get() = projectTimeRules?.isProjectAssignmentRequiredWhen(isClockPermissionGranted) ?: false

    /**
     * Also false when projectTimeRules is null, because null never equals Automatic.
     */
    val isAutomaticTimeRule
        get() = projectTimeRules?.mode == ProjectTimeRules.ProjectTimeMode.Automatic

    /**
     * True only when the clock permissions require a clock-in photo.
     */
    val canRequestClockPermissions
        get() = clockPermissions?.isClockInPhotoRequired ?: false

    fun isClockedIn(): Boolean {
        return clockInStep == ClockInStep.ClockedIn
    }

    fun isPendingSubmission(): Boolean {
        return isPendingSubmission
    }

    fun isSharingLocation(): Boolean {
        return isSharingLocation
    }
}
