package com.elvotec.crew.organization.presentation.manageteam.payotrule.form

import app.dialog2.ComponentRegistry
import app.forms.PayType
import app.model.EmploymentType
import app.model.LabeledCode
import app.model.OvertimeRule
import app.model.PayBasis
import app.model.Remuneration
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.DateRangeDialog
import java.util.Date

/** The pay and overtime rule form's view model, under the name its fragment uses. */
internal typealias PayOTRuleFormViewModel = PayRuleFormViewModel

/** The form's edits and save under the names the fragment calls them by. */
internal fun PayRuleFormViewModel.savePayOTRule() = submit()

internal fun PayRuleFormViewModel.updatePayRateType(type: EmploymentType?) = changeSalaryType(type)

internal fun PayRuleFormViewModel.updateSalary(salary: String) = changeAnnualSalary(salary)

internal fun PayRuleFormViewModel.updateAveWorkWeek(hours: String) = changeAverageWorkWeek(hours)

internal fun PayRuleFormViewModel.updatePayRate(rate: String) = changePayRate(rate)

internal fun PayRuleFormViewModel.updateExemptionStatus(status: Remuneration.ExemptionStatus) = changeExemption(status)

internal fun PayRuleFormViewModel.updateOvertimeRule(rule: OvertimeRule) = changeOvertimeRule(rule)

internal fun PayRuleFormViewModel.updateMealBreakPolicy(policy: PayType) = changeMealBreakPolicy(policy)

internal fun PayRuleFormViewModel.updateContractorType(type: PayBasis) = changeContractorType(type)

internal fun PayRuleFormViewModel.updateWorkerCompCode(code: LabeledCode?) = changePayPeriod(code)

/** The view model's current state. */
internal fun <S : UiState> stateOf(viewModel: BaseViewModel<S>): S = withState(viewModel) { it }

/** Whether a missing screen component fails hard (the registry's strict mode). */
internal val ComponentRegistry.isDebug: Boolean get() = isStrict

/** The picker's settings under the names the form gives them: one day between [start] and [end]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun DateRangeDialog.Companion.DateRangeConfig(
    start: Date,
    end: Date,
    preSelectedDate: Date?,
    preSelectedDateSecondary: Date?,
    showAsPopup: Boolean,
    maxSelectableDays: Int,
    noSelectionErrorMessage: Int,
) = DateRangeDialog.Config(
    minDate = start, maxDate = end, startDate = preSelectedDate, endDate = preSelectedDateSecondary, scrollToDate = preSelectedDate,
    requireSelection = true, selectionLimit = maxSelectableDays, dateRangeRequiredErrorMsgId = noSelectionErrorMessage,
)

/** Whether the form holds edits not yet saved. */
internal fun PayOTRuleFormState.PendingChanges.hasChanges() = isChangedFromRemuneration

/** The dialog's title. */
internal fun app.dialog2.ConfirmDialogBuilder.setDialogTitle(titleId: Int) = setTitle(titleId)
