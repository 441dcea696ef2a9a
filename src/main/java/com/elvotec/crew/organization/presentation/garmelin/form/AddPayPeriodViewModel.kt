/*
 * A form view model that gathers pay period settings into pending changes, checks them on submit
 * and sends the built pay period to a create or an update use case, chosen by the form mode. Every
 * setter goes through compoundUpdate, which seeds the pending changes from the form's own values
 * on the first edit. Most setters also remove their matching validation error from the save
 * request. At construction it starts loading time zones when needed and watches state so that a
 * successful save is reported to the navigator.
 */
package com.elvotec.crew.organization.presentation.garmelin.form

import com.elvotec.core.presentation.model.FormValidationError
import app.cache2.convertTimeZone
import app.domain.PayPeriodUpdater
import app.domain.PayPeriodUseCase
import app.domain.TimeZoneFetcher
import java.util.Date
import java.util.TimeZone
import timber.log.Timber
import app.model.PayPeriod
import app.model.PayPeriod2 as PayPeriodType
import app.model.SemiMonthlyDate
import app.model.Weekday
import app.navigation.Navigator
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.model.shouldLoad
import app.forms.Outcome
import app.forms.PayPeriodValidationError
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

/**
 * The two pay period use cases are picked by mode in submit: createPayPeriod for RuleGroupState
 * and updatePayPeriod for Editing.
 */
internal class AddPayPeriodViewModel(
    initialState: PayPeriodFormState,
    private val getTimeZones: TimeZoneFetcher,
    private val createPayPeriod: PayPeriodUpdater,
    private val updatePayPeriod: PayPeriodUseCase,
    override val store: Navigator,
) : BaseViewModel<PayPeriodFormState>(initialState) {

    init {
        observeCalculations()

        // The outcome follows the same mode split as submit, so a save from RuleGroupState reports
        // OutcomeResultFirst and an edit reports OutcomeResultSecond.
        onEach {
            if (it.saveRequest is SuccessResult<*>) {
                store.showData(
                    if (it.mode is ItemAction.RuleGroupState) {
                        Outcome.OutcomeResult.OutcomeResultFirst
                    } else {
                        Outcome.OutcomeResult.OutcomeResultSecond
                    }
                )
            }
        }
    }

    fun setMonthNumber(month: Int) {
        compoundUpdate { state ->
            if (firstYear == month) {
                this
            } else {
                copy(pendingChanges = state.copy(firstYear = month))
            }
        }
    }

    fun setPeriodType(newPeriodType: PayPeriodType) {
        compoundUpdate { state ->
            if (state.periodType == newPeriodType) {
                this
            } else {
                copy(
                    pendingChanges = state.copy(periodType = newPeriodType),
                    saveRequest = saveRequest.withoutError(PayPeriodValidationError.PeriodRequired)
                )
            }
        }
    }

    fun setStartDate(newDate: Date) {
        // There is no equality check here, so even the same date replaces the pending changes and
        // clears StartDateRequired.
        compoundUpdate { state ->
            copy(
                pendingChanges = state.copy(startDate = newDate),
                saveRequest = saveRequest.withoutError(PayPeriodValidationError.StartDateRequired)
            )
        }
    }

    fun setStartDay(newStartDay: Weekday) {
        compoundUpdate { state ->
            if (state.startDay == newStartDay) {
                this
            } else {
                copy(
                    pendingChanges = state.copy(startDay = newStartDay),
                    saveRequest = saveRequest.withoutError(PayPeriodValidationError.StartDayRequired)
                )
            }
        }
    }

    fun setTimeZone(newTimeZone: TimeZone) {
        // Inside copy, the unqualified timeZone is still the current zone, so the start date is
        // moved from the old zone to the new one.
        compoundUpdate { state ->
            copy(
                timeZone = newTimeZone,
                pendingChanges = when (state.startDate) {
                    // With no start date, the calculation is kept as it is.
                    null -> state
                    else -> state.copy(
                        startDate = state.startDate.convertTimeZone(timeZone, newTimeZone)
                    )
                }
            )
        }
    }

    fun setFirstMonth(newFirstMonth: SemiMonthlyDate) {
        compoundUpdate { state ->
            if (state.firstMonth == newFirstMonth) {
                this
            } else {
                copy(
                    pendingChanges = state.copy(firstMonth = newFirstMonth),
                    saveRequest = saveRequest.withoutError(PayPeriodValidationError.FirstMonthRequired)
                )
            }
        }
    }

    /** Applies [function] with the current calculation, built from the form values when none exists yet. */
    private fun compoundUpdate(
        function: PayPeriodFormState.(PayPeriodFormState.PendingChanges) -> PayPeriodFormState
    ) {
        // Until the first edit, pendingChanges is null. Building it from the form fields keeps the
        // values that are not being changed.
        setState {
            function(
                pendingChanges ?: PayPeriodFormState.PendingChanges(
                    periodType = periodType,
                    startDay = startDay,
                    startDate = startDate,
                    firstMonth = firstMonth,
                )
            )
        }
    }

    /** Loads the time zones when they still need to be loaded. */
    fun observeCalculations() {
        withState { state ->
            if (state.timeZonesRequest.shouldLoad) {
                // The shouldLoad guard stops a repeat call from reloading a request that needs no
                // load. execute stores each result in timeZonesRequest.
                execute(getTimeZones.fetchInTimeZone(state.orgId, state.timeZone)) { copy(timeZonesRequest = it) }
            }
        }
    }

    fun submit() {
        withState { state ->
            val result = runCatching { state.produceOutput() }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                setState { copy(saveRequest = FailResult(exception)) }
                return@withState
            }

            // A null output, from missing pending changes or a missing first month, ends submit
            // without touching saveRequest.
            val payPeriod = result.getOrNull() ?: return@withState
            val action = when (state.mode) {
                ItemAction.RuleGroupState -> createPayPeriod.updatePayPeriod(payPeriod)
                is ItemAction.Editing -> updatePayPeriod.submitPayPeriod(payPeriod)
            }

            execute(action) { copy(saveRequest = it) }
        }
    }

    private fun PayPeriodFormState.produceOutput(): PayPeriod? {
        // Calculation must be defined to produce an output.
        val calculation = pendingChanges ?: return null
        val periodType = calculation.periodType

        // setOfNotNull drops the nulls. A null period type takes the startDateErrors branch and
        // also adds PeriodRequired.
        val validationErrors = setOfNotNull(
            if (periodType == null) PayPeriodValidationError.PeriodRequired else null,
            *(
                if (periodType != null && !periodType.isStartDateRequired()) {
                    requiredErrors()
                } else {
                    startDateErrors()
                }
            ).toTypedArray()
        )

        if (validationErrors.isNotEmpty()) {
            throw FormValidationError(validationErrors)
        }

        return when {
            // A null periodType cannot reach this point, because PeriodRequired has already been
            // thrown. A null start date would make checkNotNull throw, and submit catches it.
            periodType == null || periodType.isStartDateRequired() -> {
                PayPeriod(
                    id = itemId,
                    orgId = orgId,
                    periodType = checkNotNull(periodType),
                    startDay = null,
                    startDate = checkNotNull(calculation.startDate),
                    startDateReference = null,
                    timeZone = timeZone,
                )
            }
            else -> {
                // A missing first month is logged and yields null instead of an error, so submit
                // stops quietly.
                calculation.firstMonth ?: run {
                    Timber.e(IllegalStateException("AddPayPeriodState.firstMonthValue is null"))
                    return null
                }

                // The start day comes from the pending changes, but the start date is the form's
                // defaultStartDate.
                PayPeriod(
                    id = itemId,
                    orgId = orgId,
                    periodType = periodType,
                    startDay = calculation.startDay,
                    startDate = defaultStartDate,
                    startDateReference = null,
                    timeZone = timeZone,
                )
            }
        }
    }

    fun navigateBack() = store.showNone()

    /**
     * The companion object is the factory that creates this view model.
     */
    companion object : AbstractViewModelFactory(AddPayPeriodViewModel::class)

}
