package app.rules.state

import app.access.Employee
import app.access.EmployeeInfo
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.cache2.Duration2
import app.forms.MarkerState
import app.rulegroup.models.NewRuleGroupContent
import app.rulegroup.models.RuleGroupValidationError
import app.ui.dialog.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import com.elvotec.core.presentation.model.FormValidationError
import rulegroupusecases.RuleGroupCreator
import rulegroups.MealBreaks
import rulegroups.RuleGroupRequest

/**
 * View model of the rule group form. It reduces [RuleGroupEditState] from the form inputs
 * and creates the rule group once the form is valid.
 */
class BreakRuleFormViewModel(
    initialState: RuleGroupEditState,
    employeeCache: EmployeeCache,
    private val createRuleGroup: RuleGroupCreator,
    private val navigator: Navigator,
) : BaseViewModel<RuleGroupEditState>(initialState) {

    override val store: Navigator
        get() = navigator
    init {
        observeState(employeeCache.valueChanges(), ::reduceSubscription)
        // Only a SuccessResult closes the form. Loading and failure results leave it open so
        // errors can be shown.
        onEach(RuleGroupEditState::createRequest) { async ->
            if (async is SuccessResult<*>) {
                // The form is dismissed through store, which is the navigator given to the
                // constructor.
                store.dismiss(success = true)
            }
        }
    }

    /**
     * Registers result handlers with the given [FragmentResultRegistry].
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        // The picker is opened with a MarkerState key in openEmployeePicker. Results returned
        // under that class are passed to onWorkersSelected.
        registry.registerResultHandler(MarkerState::class) { it: Set<EmployeeInfo>? -> onWorkersSelected(it.orEmpty()) }
    }

    /**
     * Sets the name and clears the name required error.
     */
    fun setName(name: String) = reduce { applyName(name, this) }

    /**
     * Sets Flag Six to true or false
     */
    fun setFlagSix(toggle: Boolean) = reduce { applyFlagSix(toggle, this) }

    /**
     * Sets Flag One to true or false
     */
    fun setFlagOne(toggle: Boolean) = reduce { applyFlagOne(toggle, this) }

    /**
     * Sets Flag Two to true or false
     */
    fun setFlagTwo(toggle: Boolean) = reduce { applyFlagTwo(toggle, this) }

    /**
     * Sets Flag Three to true or false
     */
    fun setFlagThree(toggle: Boolean) = reduce { applyFlagThree(toggle, this) }

    /**
     * Sets Flag Four to true or false
     */
    fun setFlagFour(toggle: Boolean) = reduce { applyFlagFour(toggle, this) }

    /**
     * Sets Flag Five to true or false
     */
    fun setFlagFive(toggle: Boolean) = reduce { applyFlagFive(toggle, this) }

    /**
     * Sets Flag Seven to true or false
     */
    fun setFlagSeven(toggle: Boolean) = reduce { applyFlagSeven(toggle, this) }

    /**
     * Sets Flag Eight to true or false
     */
    fun setFlagEight(toggle: Boolean) = reduce { applyFlagEight(toggle, this) }

    /**
     * Sets Flag Nine to true or false
     */
    fun setFlagNine(toggle: Boolean) = reduce { applyFlagNine(toggle, this) }

    /**
     * Toggles the first meal break setting of the meal breaks section
     */
    fun setFirstBreakPaid(toggle: Boolean) = reduce { applyFirstBreakPaid(toggle, this) }

    /**
     * Toggles the second meal break setting of the meal breaks section
     */
    fun setSecondBreakPaid(toggle: Boolean) = reduce { applySecondBreakPaid(toggle, this) }

    /**
     * Sets the total daily limit
     */
    fun setBreakValue(value: Duration2) = reduce { applyBreakValue(value, this) }

    /**
     * Sets First Break Duration Limit
     */
    fun setFirstBreakDurationLimit(breakDuration: Duration2) = reduce { applyFirstBreakDurationValue(breakDuration, this) }

    /**
     * Sets First Break Minimum Work Time
     */
    fun setFirstBreakMinimum(minimumWorkTime: Duration2) = reduce { applySecondBreakMinimumAfterFirst(minimumWorkTime, this) }

    /**
     * Sets the clock in from value
     */
    fun setFirstBreakStart(value: Duration2) = reduce { applyFirstBreakStart(value, this) }

    /**
     * Sets Second Break Duration Maximum Value
     */
    fun setSecondBreakDuration(breakDuration: Duration2) = reduce { applySecondBreakDuration(breakDuration, this) }

    /**
     * Sets Second Break Minimum Work Time Required
     */
    fun setSecondBreakMinimumWorkTime(minimumWorkTime: Duration2) = reduce { applySecondBreakMinimumWorkTime(minimumWorkTime, this) }

    /**
     * Sets the clock out by value
     */
    fun setSecondBreakStart(value: Duration2) = reduce { applySecondBreakStart(value, this) }

    /**
     * Reduce state to containing a new selected workers.
     */
    private fun onWorkersSelected(workers: Set<EmployeeInfo>) {
        // The picker result replaces the whole selection; it is not merged with the previous one.
        reduce { applyWorkers(workers, this) }
    }

    /**
     * Resets the first meal break and clears its duration and minimum work time required errors.
     */
    fun requireFirstBreakAll() = reduce { applyFirstBreakRequired(this) }

    /**
     * Removes the first meal break duration and clears its required error.
     */
    fun requireFirstBreakDuration() = reduce { applyFirstBreakDuration(this) }

    /**
     * Removes the first meal break minimum work time and clears its required error.
     */
    fun requireFirstBreakMinimum() = reduce { applyFirstBreakMinimumWorkTime(this) }

    /**
     * Resets the second meal break and clears its duration required error.
     */
    fun requireSecondBreakAll() = reduce { applySecondBreakDurationLimit(this) }

    /**
     * Removes the second meal break duration and clears its required error.
     */
    fun requireSecondBreakDuration() = reduce { applySecondBreakLength(this) }

    /**
     * Removes the second meal break minimum work time and clears its required errors.
     */
    fun requireSecondBreakMinimum() = reduce { applySecondBreakMinimum(this) }

    /**
     * Clears the total daily limit.
     */
    fun clearNameError() = reduce { clearErrors(this) }

    /**
     * Passes the organization state of the current employee to the navigator.
     */
    fun emitSelectedEmployeeState() = withState { emitSelectedEmployee(it) }

    /**
     * Clears the clock in from value
     */
    fun resetFirstBreak() = reduce { clearFirstBreakSettings(this) }

    /**
     * Clears the clock out by value
     */
    fun resetSecondBreak() = reduce { clearSecondBreakSettings(this) }

    /**
     * Opens dialog to make a selection.
     */
    fun openEmployeePicker() = withState { openEmployeePicker(it) }

    /**
     * Validates the form and creates the rule group when it is valid.
     */
    fun save() = withState { validateAndSave(it) }

    /** Leaves the form without saving; the opener hears that nothing was saved. */
    fun navigateBack() = navigator.dismiss(success = false)

    /**
     * Reduces state to the newly emitted employee; a change of employee resets the state.
     */
    private fun reduceSubscription(
        state: RuleGroupEditState,
        obj: Employee
    ): RuleGroupEditState {
        // When the emitted employee is the first one seen or has the same infoId, the content the
        // user has entered is kept. Only the current employee and a null meal breaks section are
        // refreshed.
        return if (state.currentEmployee == null || state.currentEmployee.infoId == obj.infoId) {
            state.copy(
                content = state.content.copy(
                    mealBreaksSection = state.content.mealBreaksSection
                        ?: MealBreaks().takeUnless { obj.organization.featureFlags.ruleGroupsBreaksDisabled },
                ),
                currentEmployee = obj,
            )
        } else {
            // A different employee starts a fresh state. Fields not passed here take their
            // constructor defaults, so the earlier createRequest and any validation errors are
            // dropped. orgId is taken from the new employee, and the selected employees are
            // cleared because they belonged to the previous organization.
            RuleGroupEditState(
                content = state.content.copy(
                    orgId = obj.organizationId,
                    employeeIds = emptySet(),
                    mealBreaksSection = state.content.mealBreaksSection
                        ?: MealBreaks().takeUnless { obj.organization.featureFlags.ruleGroupsBreaksDisabled },
                ),
                currentEmployee = obj,
            )
        }
    }

    /**
     * Opens dialog to make a selection.
     */
    private fun openEmployeePicker(state: RuleGroupEditState) {
        // The current employee ids are passed as the preselection, together with an empty second
        // set and a new MarkerState.
        navigator.navigateToIgnoredSelection(state.content.employeeIds, emptySet(), MarkerState())
    }

    /**
     * Validates states and updates [RuleGroupEditState.createRequest]
     */
    private fun validateAndSave(state: RuleGroupEditState) {
        // Don't validate or execute anything if loading.
        if (state.createRequest is LoadingState<*>) return

        // Every check runs, so all failing rules are reported together. Each error is added when
        // its predicate returns true. A set keeps each error at most once.
        val violations = setOfNotNull(
            RuleGroupValidationError.NameRequired.takeIf { state.content.name.isEmpty() },
            RuleGroupValidationError.EmployeeRequired.takeIf { state.content.employeeIds.isEmpty() },
            RuleGroupValidationError.FirstMealBreakDurationRequired.takeIf { state.isFirstStepDone },
            RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired.takeIf { state.isSecondStepDone },
            RuleGroupValidationError.SecondMealBreakDurationRequired.takeIf { state.isThirdStepDone },
            RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired.takeIf { state.isFourthStepDone},
            RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired.takeIf { state.isFifthStepDone },
            RuleGroupValidationError.AutomatedClockInCannotBeUsedWithClockInPhoto.takeIf {
                (state.isContentClosed && state.isContentLocked)
            }
        )

        // Validation errors replace createRequest with a FailResult, which stops the request from
        // being executed. Later edits remove single errors from that result through withoutError.
        if (violations.isNotEmpty()) {
            reduce { applyValidationErrors(violations, this) }
        } else {
            // Every Async passed to applySaveResult becomes createRequest. The LoadingState check
            // above stops a second save while one is pending, and a SuccessResult triggers the
            // dismissal observed in init.
            execute(createRuleGroup.create(toCreateRuleGroupParams(state.content))) { applySaveResult(this, it) }
        }
    }

    /**
     * Most fields are copied by the same name. isAutoClockOutEnabled is read from
     * isAutoTrimClockOutEnabled, and both reminder flags are derived from content through
     * hasMealBreakRules() and isSendRestBreakReminders().
     */
    private fun toCreateRuleGroupParams(content: NewRuleGroupContent): RuleGroupRequest.Create {
        return with(content) {
            RuleGroupRequest.Create(
                orgId = orgId,
                name = name,
                employeeIds = employeeIds,
                isTimeTrackingEnabled = isTimeTrackingEnabled,
                isTimeEditingEnabled = isTimeEditingEnabled,
                isGPSTrackingEnabled = isGPSTrackingEnabled,
                isClockInRestricted = isClockInRestricted,
                isClockInPhotoRequired = isClockInPhotoRequired,
                isAutoClockInEnabled = isAutoClockInEnabled,
                isAutoTrimClockOutEnabled = isAutoTrimClockOutEnabled,
                clockInFrom = clockInFrom,
                clockOutBy = clockOutBy,
                totalDailyLimit = totalDailyLimit,
                mealBreaks = mealBreaksSection,
                isSendMealBreakReminders = hasMealBreakRules(),
                isSendRestBreakReminders = hasRestBreakReminder(),
                isTimeCardSignOffEnabled = isTimeCardSignOffFormEnabled,
                isTimeCardSummarySignOffEnabled = isTimeCardSummarySignOffEnabled,
            )
        }
    }

    /**
     * Reduces state to reflect [breakValue] as the first meal break minimum work time and removes
     * the related "required" validation errors.
     */
    private fun applySecondBreakMinimumAfterFirst(
        breakValue: Duration2,
        it: RuleGroupEditState
    ): RuleGroupEditState {
        // With a null meal breaks section the value is dropped and the section stays null, but the
        // errors below are still removed.
        val break1 = it.content.mealBreaksSection?.withFirstBreakMinimumWorkTime(breakValue)
        // The combined second-after-first error is also removed, because it depends on the first
        // break minimum work time as well.
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired)
            .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to reflect [breakValue] as the second meal break duration and removes the
     * "required" validation error.
     */
    private fun applySecondBreakDuration(
        breakValue: Duration2,
        it: RuleGroupEditState
    ): RuleGroupEditState {
        // A null meal breaks section stays null; only the required error is removed.
        val break1 = it.content.mealBreaksSection?.withSecondBreakDuration(breakValue)
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.SecondMealBreakDurationRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to reflect [breakValue] as the second meal break minimum work time and removes
     * the related "required" validation errors.
     */
    private fun applySecondBreakMinimumWorkTime(
        breakValue: Duration2,
        it: RuleGroupEditState
    ): RuleGroupEditState {
        val break1 = it.content.mealBreaksSection?.withSecondBreakMinimumWorkTime(breakValue)
        // Changing the second minimum work time removes both its own required error and the
        // combined second-after-first error.
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired)
            .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagOne(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The first flag controls the time card hours summary sign-off.
        return it.copy(content = it.content.copy(isTimeCardSummarySignOffEnabled = toggle))
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagTwo(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The second flag controls the time card sign-off form.
        return it.copy(content = it.content.copy(isTimeCardSignOffFormEnabled = toggle))
    }

    /**
     * Reduces state to reflect [breakValue].
     */
    private fun applyBreakValue(breakValue: Duration2, it: RuleGroupEditState): RuleGroupEditState {
        // The break value is stored as totalDailyLimit.
        return it.copy(content = it.content.copy(totalDailyLimit = breakValue))
    }

    /**
     * Reduces state to reflect [selectedWorkers].
     */
    private fun applyWorkers(
        selectedWorkers: Set<EmployeeInfo>,
        it: RuleGroupEditState
    ): RuleGroupEditState {
        // Only a non-empty selection clears EmployeeRequired. An empty selection keeps any
        // existing error, and save reports it again.
        val breakError = if (selectedWorkers.isNotEmpty()) {
            it.createRequest.withoutError(RuleGroupValidationError.EmployeeRequired)
        } else {
            it.createRequest
        }

        return it.copy(
            content = it.content.copy(employeeIds = selectedWorkers.mapTo(mutableSetOf()) { item -> item.id }),
            createRequest = breakError,
        )
    }

    /**
     * Reduces state to reflect [breakValue].
     */
    private fun applyFirstBreakStart(breakValue: Duration2, it: RuleGroupEditState): RuleGroupEditState {
        // The first break start is stored as clockInFrom.
        return it.copy(content = it.content.copy(clockInFrom = breakValue))
    }

    /**
     * Reduces state to reflect [breakValue].
     */
    private fun applySecondBreakStart(breakValue: Duration2, it: RuleGroupEditState): RuleGroupEditState {
        // The second break start is stored as clockOutBy.
        return it.copy(content = it.content.copy(clockOutBy = breakValue))
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagFive(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The fifth flag controls GPS tracking.
        return it.copy(content = it.content.copy(isGPSTrackingEnabled = toggle))
    }

    /**
     * Clears the total daily limit
     */
    private fun clearErrors(it: RuleGroupEditState): RuleGroupEditState {
        // Only totalDailyLimit is set to null; createRequest is left untouched.
        return it.copy(content = it.content.copy(totalDailyLimit = null))
    }

    /**
     * Reduces state to reflect [name].
     */
    private fun applyName(name: String, it: RuleGroupEditState): RuleGroupEditState {
        // The name error is removed on any change, even to an empty name. Save checks for
        // emptiness again.
        val creationError = it.createRequest.withoutError(RuleGroupValidationError.NameRequired)

        return it.copy(content = it.content.copy(name = name), createRequest = creationError)
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagSix(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The sixth flag controls time tracking.
        return it.copy(content = it.content.copy(isTimeTrackingEnabled = toggle))
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagFour(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The fourth flag controls the clock in photo requirement.
        return it.copy(content = it.content.copy(isClockInPhotoRequired = toggle))
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagThree(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The third flag controls time editing.
        return it.copy(content = it.content.copy(isTimeEditingEnabled = toggle))
    }

    /**
     * Reduces state to reflect [isSaveFlow].
     */
    private fun applySaveResult(
        it: RuleGroupEditState,
        isSaveFlow: StatefulModel<*>
    ): RuleGroupEditState {
        // The Async is stored as received, whether it is loading, success or failure.
        return it.copy(createRequest = isSaveFlow)
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applySecondBreakPaid(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The second toggle is stored as the rest break reminder flag of the meal breaks section.
        // Nothing changes when the section is null.
        return it.copy(
            content = it.content.copy(
                mealBreaksSection = it.content.mealBreaksSection?.withRestBreakReminderEnabled(toggle),
            )
        )
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagNine(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The ninth flag controls the clock in restriction.
        return it.copy(content = it.content.copy(isClockInRestricted = toggle))
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagSeven(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The seventh flag controls automatic clock in.
        return it.copy(content = it.content.copy(isAutoClockInEnabled = toggle))
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFlagEight(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The eighth flag controls auto trim clock out. It is sent as isAutoClockOutEnabled.
        return it.copy(content = it.content.copy(isAutoTrimClockOutEnabled = toggle))
    }

    /**
     * Reduces state to clear the clock in from value
     */
    private fun clearFirstBreakSettings(it: RuleGroupEditState): RuleGroupEditState {
        return it.copy(content = it.content.copy(clockInFrom = null))
    }

    /**
     * Reduces state to clear the clock out by value
     */
    private fun clearSecondBreakSettings(it: RuleGroupEditState): RuleGroupEditState {
        return it.copy(content = it.content.copy(clockOutBy = null))
    }

    /**
     * Passes the organization state of the current employee to the navigator
     */
    private fun emitSelectedEmployee(it: RuleGroupEditState) {
        // Without a current employee, or with no organization state, null is passed to the
        // navigator.
        navigator.showMessage(it.currentEmployee?.organization?.state, null)
    }

    /**
     * Reduces state to reset the first break
     */
    private fun applyFirstBreakRequired(it: RuleGroupEditState): RuleGroupEditState {
        // Resetting the first break removes both of its required errors in one step.
        val break1 = it.content.mealBreaksSection?.resetFirstBreak()
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.FirstMealBreakDurationRequired)
            .withoutError(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to remove the second break duration and its required error.
     */
    private fun applySecondBreakLength(it: RuleGroupEditState): RuleGroupEditState {
        // The second break duration is removed and its required error is cleared, so the next save
        // checks it again.
        val break1 = it.content.mealBreaksSection?.withoutSecondBreakDuration()
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.SecondMealBreakDurationRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to reset the second break and remove its duration required error.
     */
    private fun applySecondBreakDurationLimit(it: RuleGroupEditState): RuleGroupEditState {
        // Only the second break duration error is removed here. Any second minimum work time
        // errors stay until that value changes or is removed.
        val break1 = it.content.mealBreaksSection?.resetSecondBreak()
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.SecondMealBreakDurationRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to remove the second break minimum work time and its required errors.
     */
    private fun applySecondBreakMinimum(it: RuleGroupEditState): RuleGroupEditState {
        val break1 = it.content.mealBreaksSection?.withoutSecondBreakMinimumWorkTime()
        // Removing the second minimum work time also removes the combined second-after-first
        // error.
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired)
            .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to remove the first break duration and its required error.
     */
    private fun applyFirstBreakDuration(it: RuleGroupEditState): RuleGroupEditState {
        // The first break duration is removed and its required error is cleared, so the next save
        // checks it again.
        val break1 = it.content.mealBreaksSection?.withoutFirstBreakDuration()
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.FirstMealBreakDurationRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to remove the first break minimum work time and its required error.
     */
    private fun applyFirstBreakMinimumWorkTime(it: RuleGroupEditState): RuleGroupEditState {
        // The first break minimum work time is removed and its required error is cleared, so the
        // next save checks it again.
        val break1 = it.content.mealBreaksSection?.withoutFirstBreakMinimumWorkTime()
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to reflect [toggle].
     */
    private fun applyFirstBreakPaid(toggle: Boolean, it: RuleGroupEditState): RuleGroupEditState {
        // The first toggle is stored as the break reminder flag of the meal breaks section.
        // Nothing changes when the section is null.
        return it.copy(
            content = it.content.copy(
                mealBreaksSection = it.content.mealBreaksSection?.withBreakReminderEnabled(toggle),
            )
        )
    }

    /**
     * Reduces state to reflect [breakValue] as the first break duration and removes its required error.
     */
    private fun applyFirstBreakDurationValue(
        breakValue: Duration2,
        it: RuleGroupEditState
    ): RuleGroupEditState {
        // A null meal breaks section stays null; only the required error is removed.
        val break1 = it.content.mealBreaksSection?.withFirstBreakDuration(breakValue)
        val breakError1 = it.createRequest
            .withoutError(RuleGroupValidationError.FirstMealBreakDurationRequired)

        return it.copy(
            content = it.content.copy(mealBreaksSection = break1),
            createRequest = breakError1,
        )
    }

    /**
     * Reduces state to a failed request holding [violations].
     */
    private fun applyValidationErrors(
        violations: Set<RuleGroupValidationError>,
        it: RuleGroupEditState
    ): RuleGroupEditState {
        // Any earlier createRequest is replaced by one failure that carries every violation found.
        return it.copy(createRequest = FailResult<Nothing>(FormValidationError(violations)))
    }

    /**
     * The companion object acts as the factory that creates this view model.
     */
    companion object : AbstractViewModelFactory(BreakRuleFormViewModel::class)
}
