package com.elvotec.crew.organization.presentation.garmelin.form

import com.elvotec.core.presentation.model.FormValidationError
import dates.convertTimeZone
import app.domain.PayPeriodUpdater
import app.domain.PayPeriodUseCase
import app.domain.TimeZoneFetcher
import java.util.Date
import java.util.TimeZone
import logging.Logger
import app.model.PayPeriod
import model.PayPeriodType
import app.model.SemiMonthlyDate
import app.model.Weekday
import navigation.Navigator
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import result.withoutError
import app.forms.Outcome
import app.forms.PayPeriodValidationError
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class AddPayPeriodViewModel(
    initialState: PayPeriodFormState,
    private val getTimeZones: TimeZoneFetcher,
    private val createPayPeriod: PayPeriodUpdater,
    private val updatePayPeriod: PayPeriodUseCase,
    override val navigator: Navigator,
) : BaseViewModel<PayPeriodFormState>(initialState) {

    init {
        observeCalculations()

        launchCollect {
            // Setting a SuccessResult on saveResult is what ends the form: Create mode reports
            // Created, and any other mode reports Updated.
            if (it.saveResult is SuccessResult) {
                navigator.navigate(
                    if (it.submitMode is PayPeriodFormState.SubmitMode.Create) {
                        Outcome.PayPeriodSaved.Created
                    } else {
                        Outcome.PayPeriodSaved.Updated
                    }
                )
            }
        }
    }

    fun setMonthNumber(month: Int) {
        compoundUpdate { state ->
            if (monthNumber == month) {
                // Returning the receiver unchanged leaves the state as it was.
                this
            } else {
                copy(calculation = state.copy(monthNumber = month))
            }
        }
    }

    fun setPeriodType(newPeriodType: PayPeriodType) {
        compoundUpdate { state ->
            if (state.periodType == newPeriodType) {
                this
            } else {
                // Choosing a period type clears only the PeriodRequired error, and other errors
                // stay until their own fields change.
                copy(
                    calculation = state.copy(periodType = newPeriodType),
                    saveResult = saveResult.withoutError(PayPeriodValidationError.PeriodRequired)
                )
            }
        }
    }

    /**
     * There is no equality check, so every call rebuilds the calculation and clears
     * StartDateRequired.
     */
    fun setStartDate(newDate: Date) {
        compoundUpdate { state ->
            copy(
                calculation = state.copy(startDate = newDate),
                saveResult = saveResult.withoutError(PayPeriodValidationError.StartDateRequired)
            )
        }
    }

    fun setStartDay(newStartDay: Weekday) {
        compoundUpdate { state ->
            if (state.startDay == newStartDay) {
                this
            } else {
                copy(
                    calculation = state.copy(startDay = newStartDay),
                    saveResult = saveResult.withoutError(PayPeriodValidationError.StartDayRequired)
                )
            }
        }
    }

    fun setTimeZone(newTimeZone: TimeZone) {
        compoundUpdate { state ->
            copy(
                timeZone = newTimeZone,
                calculation = when (state.startDate) {
                    // With no start date, the calculation is dropped, and the next compoundUpdate
                    // rebuilds it from the form values.
                    null -> null
                    else -> state.copy(
                        startDate = convertTimeZone(state.startDate, timeZone, newTimeZone)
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
                    calculation = state.copy(firstMonth = newFirstMonth),
                    saveResult = saveResult.withoutError(PayPeriodValidationError.FirstMonthRequired)
                )
            }
        }
    }

    /** Applies [function] with the current calculation, built from the form values when none exists yet. */
    private fun compoundUpdate(
        function: PayPeriodFormState.(PayPeriodFormState.Calculation) -> PayPeriodFormState
    ) {
        setState {
            function(
                calculation ?: PayPeriodFormState.Calculation(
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
        observeState { state ->
            if (state.timeZones.shouldLoad) {
                // The fetched zones are stored in timeZones as the call completes.
                getTimeZones.fetchInTimeZone(state.orgId, state.timeZone).execute { copy(timeZones = it) }
            }
        }
    }

    fun submit() {
        observeState { state ->
            val result = runCatching { state.produceOutput() }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                setState { copy(saveResult = FailResult(exception)) }
                return@observeState
            }

            // A null output means there is no calculation or no first month, so nothing is
            // submitted and saveResult is left unchanged.
            val payPeriod = result.getOrNull() ?: return@observeState
            val action = when (state.submitMode) {
                PayPeriodFormState.SubmitMode.Create -> createPayPeriod.updatePayPeriod(payPeriod)
                is PayPeriodFormState.SubmitMode.Update -> updatePayPeriod.submitPayPeriod(payPeriod)
            }

            // Storing the result here is what triggers navigation through the collector in init.
            action.execute { copy(saveResult = it) }
        }
    }

    private fun PayPeriodFormState.produceOutput(): PayPeriod? {
        // Calculation must be defined to produce an output.
        val calculation = calculation ?: return null
        val periodType = calculation.periodType

        // When periodType is null, the start-date errors are also checked. setOfNotNull drops
        // nulls and duplicate errors.
        val validationErrors = setOfNotNull(
            if (periodType == null) PayPeriodValidationError.PeriodRequired else null,
            *(
                if (periodType != null && !periodType.isStartDateRequired()) {
                    validationErrorsWithoutStartDate()
                } else {
                    validationErrorsWithStartDate()
                }
            ).toTypedArray()
        )

        if (validationErrors.isNotEmpty()) {
            throw FormValidationError(validationErrors)
        }

        return when {
            // A null periodType never gets this far because validation has already thrown, so
            // checkNotNull only restates that.
            periodType == null || periodType.isStartDateRequired() -> {
                PayPeriod(
                    id = payPeriodId,
                    organizationId = orgId,
                    periodType = checkNotNull(periodType),
                    startDay = null,
                    startDate = checkNotNull(calculation.startDate),
                    monthSplits = null,
                    timeZone = timeZone,
                )
            }
            else -> {
                // A missing first month is reported rather than thrown, and submit then does
                // nothing.
                calculation.firstMonth ?: run {
                    Logger.report(IllegalStateException("AddPayPeriodState.firstMonthValue is null"))
                    return null
                }

                PayPeriod(
                    id = payPeriodId,
                    organizationId = orgId,
                    periodType = periodType,
                    startDay = calculation.startDay,
                    startDate = firstMonthStartDate,
                    monthSplits = null,
                    timeZone = timeZone,
                )
            }
        }
    }

    companion object : AbstractViewModelFactory<AddPayPeriodViewModel>(AddPayPeriodViewModel::class)

}
