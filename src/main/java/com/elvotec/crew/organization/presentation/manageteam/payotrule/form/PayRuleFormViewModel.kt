/*
 * Holds a pay and overtime rule form as PayOTRuleFormState: it loads overtime rules and worker
 * comp codes when created, records each field edit in pendingChanges, and on submit turns those
 * changes into a remuneration through the validator and saves it. Every edit goes through
 * changeData, which builds the next state from the current state and its pendingChanges. Most
 * edits also drop the validation errors for that field from saveSaasCompensationRequest, so stale
 * messages go away while the user types. An observer set up in init watches
 * saveSaasCompensationRequest and calls the navigator once a save has succeeded.
 */
package com.elvotec.crew.organization.presentation.manageteam.payotrule.form

import app.domain.CurrentTimeFetcher
import app.domain.EntryActionUseCase
import app.domain.ItemFetcher
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutAnyError
import app.auth.model.withoutError
import app.model.EmploymentType
import app.model.LabeledCode
import app.model.OvertimeRule
import app.model.PayBasis
import app.model.Remuneration
import app.model.RemunerationResult
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.navigation.Navigator
import app.forms.Choice
import app.forms.PayRuleValidationError
import app.forms.PayType
import xg.PayRuleValidator
import java.util.Date

internal class PayRuleFormViewModel(
    initialState: PayOTRuleFormState,
    private val getOvertimeRules: ItemFetcher,
    private val getWorkerCompCodes: CurrentTimeFetcher,
    private val saveRemuneration: EntryActionUseCase,
    private val validator: PayRuleValidator,
    private val navigator: Navigator,
) : BaseViewModel<PayOTRuleFormState>(initialState) {

    /**
     * The navigator is exposed as store, and both leaving paths go through it: showData after a
     * successful save and showNone from navigateBack.
     */
    override val store: Navigator
        get() = navigator

    /**
     * Each load starts only if its request's readOnly flag is true at construction time.
     */
    init {
        observeOvertimeRules()
        observeWorkerCompCodes()

        // Leaves the form once the compensation has been saved.
        onEach { state ->
            if (state.saveSaasCompensationRequest is SuccessResult<*>) {
                // Mode.Unchanged reports ChoiceResultFirst and every other mode reports
                // ChoiceResultSecond.
                store.showData(
                    if (state.mode is PayOTRuleFormState.Mode.Unchanged) {
                        Choice.ChoiceResult.ChoiceResultFirst
                    } else {
                        Choice.ChoiceResult.ChoiceResultSecond
                    }
                )
            }
        }
    }

    fun observeOvertimeRules() {
        withState { state ->
            if (state.overTimeRulesRequest.readOnly) {
                // The reducer given to execute writes each StatefulModel produced by the fetch
                // into overTimeRulesRequest, scoped by orgId.
                execute(getOvertimeRules.fetchById(state.orgId)) { withOvertimeRules(it) }
            }
        }
    }

    fun observeWorkerCompCodes() {
        withState { state ->
            if (state.workerCompCodesRequest.readOnly) {
                // Worker comp codes are fetched for both the org and the form's timeZone, and the
                // results are stored in workerCompCodesRequest.
                execute(getWorkerCompCodes.fetchForTimeZone(state.orgId, state.timeZone)) { withWorkerCompCodes(it) }
            }
        }
    }

    private fun PayOTRuleFormState.withOvertimeRules(async: StatefulModel<*>) =
        copy(overTimeRulesRequest = async)

    private fun PayOTRuleFormState.withWorkerCompCodes(async: StatefulModel<*>) =
        copy(workerCompCodesRequest = async)

    /**
     * buildRemuneration runs inside runCatching, so an exception from the validator becomes a
     * FailResult in saveSaasCompensationRequest instead of escaping. A null result means nothing
     * changed, and then no save starts and the state stays as it is.
     */
    fun submit() {
        withState { state ->
            runCatching {
                val remuneration = state.buildRemuneration()
                remuneration
            }
                .onSuccess { remuneration ->
                    if (remuneration != null) {
                        execute(saveRemuneration.execute(
                            state.orgId,
                            state.employeeId,
                            remuneration
                        )) { withSubmitResult(it) }
                    }
                }
                .onFailure { error ->
                    setState {
                        copy(
                            saveSaasCompensationRequest = FailResult<Any>(error = error),
                        )
                    }
                }
        }
    }

    /**
     * Returns null when pendingChanges.isChangedFromRemuneration is false; otherwise the validator
     * converts the pending changes.
     */
    private fun PayOTRuleFormState.buildRemuneration(): RemunerationResult? {
        val pendingChanges = this.pendingChanges
        return if (!pendingChanges.isChangedFromRemuneration) {
            null
        } else {
            validator.toRemuneration(
                pendingChanges
            )
        }
    }

    private fun PayOTRuleFormState.withSubmitResult(async: StatefulModel<*>) =
        copy(saveSaasCompensationRequest = async)

    /**
     * If the input equals the current payRate, the same state is returned, so no new state or
     * error clearing happens.
     */
    fun changePayRate(newPayRate: String) {
        changeData { state, pendingChanges ->
            if (newPayRate == state.payRate) {
                return@changeData state
            }

            // Blank input clears the value, input not matching the pattern keeps the previous one.
            val validPayRate = when {
                newPayRate.isBlank() -> null
                // The dot in this pattern is escaped, so only a decimal point is accepted there.
                // Up to two digits may follow it: "12.34" is taken, while typing "12.345" keeps
                // the previous value.
                Regex("^(\\d*\\.?)(\\d{1,2})?$") matches newPayRate -> newPayRate
                else -> state.payRate
            }
            // The pay rate errors are cleared even when the input was rejected and the previous
            // value kept.
            state.copy(
                pendingChanges = pendingChanges.copy(payRate = validPayRate),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutAnyError(
                    PayRuleValidationError.PayRateRequired,
                    PayRuleValidationError.PayRateRange
                ),
            )
        }
    }

    /**
     * A type change clears the pay rate, annual salary and average work week errors together, even
     * though only payRateType is written.
     */
    fun changeSalaryType(newSalaryType: EmploymentType?) {
        changeData { state, pendingChanges ->
            if (state.payRateType == newSalaryType) {
                return@changeData state
            } else {
                state.copy(
                    pendingChanges = pendingChanges.copy(payRateType = newSalaryType),
                    saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutAnyError(
                        PayRuleValidationError.PayRateRequired,
                        PayRuleValidationError.AverageWorkWeekHoursRange,
                        PayRuleValidationError.AverageWorkWeekHoursRequired,
                        PayRuleValidationError.AnnualSalaryRange,
                        PayRuleValidationError.AnnualSalaryRequired
                    ),
                )
            }
        }
    }

    fun changeAnnualSalary(newSalary: String) {
        changeData { state, pendingChanges ->
            if (newSalary == state.salary) {
                return@changeData state
            }

            val validSalary = when {
                newSalary.isBlank() -> null
                // This pattern matches the pay rate pattern. "1000.5", ".99" and "12." are all
                // taken, while "1000.567" keeps the previous salary.
                Regex("^(\\d*\\.?)(\\d{1,2})?$") matches newSalary -> newSalary
                else -> state.salary
            }
            state.copy(
                pendingChanges = pendingChanges.copy(salary = validSalary),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutAnyError(
                    PayRuleValidationError.AnnualSalaryRequired,
                    PayRuleValidationError.AnnualSalaryRange
                ),
            )
        }
    }

    fun changeAverageWorkWeek(newAveWorkWeek: String) {
        changeData { state, pendingChanges ->
            if (newAveWorkWeek == state.aveWorkWeekInHour) {
                return@changeData state
            }

            val validAveWorkWeek = when {
                newAveWorkWeek.isBlank() -> null
                // Unlike pay rate and salary, any number of digits may follow the point, so
                // "37.125" is taken. A second point, as in "37.5.1", keeps the previous value.
                Regex("^(\\d*)(\\.(\\d*))?$") matches newAveWorkWeek -> newAveWorkWeek
                else -> state.aveWorkWeekInHour
            }
            state.copy(
                pendingChanges = pendingChanges.copy(aveWorkWeekInHour = validAveWorkWeek),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutAnyError(
                    PayRuleValidationError.AverageWorkWeekHoursRequired,
                    PayRuleValidationError.AverageWorkWeekHoursRange
                ),
            )
        }
    }

    /**
     * Codes are compared by id only, so choosing a code with the same id but a different label
     * changes nothing. The choice is stored as workerCompCode, and no error is cleared.
     */
    fun changePayPeriod(newPayPeriod: LabeledCode?) {
        changeData { state, pendingChanges ->
            if (newPayPeriod?.id == state.workerCompCode?.id) {
                return@changeData state
            }

            state.copy(
                pendingChanges = pendingChanges.copy(workerCompCode = newPayPeriod),
            )
        }
    }

    fun changeContractorType(newContractor1099Type: PayBasis) {
        changeData { state, pendingChanges ->
            if (newContractor1099Type == state.contractor1099Type) {
                return@changeData state
            }

            // Only ContractorTypeRequired is cleared, the one error tied to this field.
            state.copy(
                pendingChanges = pendingChanges.copy(contractor1099Type = newContractor1099Type),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutError(
                    PayRuleValidationError.ContractorTypeRequired
                ),
            )
        }
    }

    fun changeOvertimeRule(newOvertimeRule: OvertimeRule) {
        changeData { state, pendingChanges ->
            if (newOvertimeRule == state.overtimeRule) {
                return@changeData state
            }

            // Only OvertimeRuleRequired is cleared; any other errors on the request stay.
            state.copy(
                pendingChanges = pendingChanges.copy(overtimeRule = newOvertimeRule),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutError(
                    PayRuleValidationError.OvertimeRuleRequired
                ),

                )
        }
    }

    fun changeExemption(newExemptionStatus: Remuneration.ExemptionStatus?) {
        changeData { state, pendingChanges ->
            if (newExemptionStatus == state.exemptionStatus) {
                return@changeData state
            }

            // A null status is stored as given. ExemptionRequired is cleared either way.
            state.copy(
                pendingChanges = pendingChanges.copy(exemptionStatus = newExemptionStatus),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutError(
                    PayRuleValidationError.ExemptionRequired
                ),
            )
        }
    }

    /**
     * Leaves through showNone without saving the pending changes.
     */
    fun navigateBack() = store.showNone()

    /**
     * java.util.Date equality compares millisecond values, so picking the same instant again is a
     * no-op. No validation error is cleared here.
     */
    fun changeDate(newDate: Date) {
        changeData { state, pendingChanges ->
            if (state.effectiveDate == newDate) {
                return@changeData state
            }
            state.copy(
                pendingChanges = pendingChanges.copy(effectiveDate = newDate),
            )
        }
    }

    /**
     * The choice is compared with paidStatus but stored as the boolean isMealBreakPaid, which is
     * true only for PayType.Paid; any other PayType is saved as false.
     */
    fun changeMealBreakPolicy(newMealBreakPolicy: PayType) {
        changeData { state, pendingChanges ->
            if (newMealBreakPolicy == state.paidStatus) {
                return@changeData state
            }

            state.copy(
                pendingChanges = pendingChanges.copy(isMealBreakPaid = newMealBreakPolicy == PayType.Paid),
                saveSaasCompensationRequest = state.saveSaasCompensationRequest.withoutError(
                    PayRuleValidationError.MealBreaksRequired
                ),

                )
        }
    }

    /**
     * setState hands the reducer the current state and its pendingChanges. Returning the state
     * itself is how each change method skips input equal to the current value.
     */
    private fun changeData(
        reducer: (PayOTRuleFormState, PayOTRuleFormState.PendingChanges) -> PayOTRuleFormState
    ) {
        setState { reducer(this, pendingChanges) }
    }

    /**
     * The factory is tied to this class, so the view model is created through
     * AbstractViewModelFactory with an initial PayOTRuleFormState.
     */
    companion object Companion : AbstractViewModelFactory(PayRuleFormViewModel::class)
}
