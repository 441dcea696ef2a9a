/*
 * Holds the form state for editing an employee's pay and overtime settings: three request states
 * plus a PendingChanges snapshot of the edited values. The secondary constructor builds that
 * snapshot from Args. In Unchanged mode it holds only an effective date; in RemunerationMode it
 * copies every field of the given Remuneration. Most getters below read the pending value and, in
 * RemunerationMode, fall back to the remuneration's value where the pending one is null.
 * PendingChanges.isChangedFromRemuneration compares the edits with that remuneration.
 */
package com.elvotec.crew.organization.presentation.manageteam.payotrule.form

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.cache2.convertTimeZone
import app.cache2.startOfDay
import app.forms.PayType
import kotlinx.parcelize.Parcelize
import app.model.EmploymentType
import app.model.LabeledCode
import app.model.OvertimeRule
import app.model.PayBasis
import app.model.Remuneration
import app.viewmodel2.UiState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The three request fields default to EmptyItemModel; every derived getter reads pendingChanges,
 * so a new state must be copied with updated pendingChanges to change what the form shows.
 */
@Suppress("LongParameterList")
data class PayOTRuleFormState(
    val orgId: Int,
    val timeZone: TimeZone,
    val employeeId: Int,
    val pendingChanges: PendingChanges,
    val saveSaasCompensationRequest: StatefulModel<*> = EmptyItemModel,
    val overTimeRulesRequest: StatefulModel<*> = EmptyItemModel,
    val workerCompCodesRequest: StatefulModel<*> = EmptyItemModel
) : UiState {
    constructor(
        args: Args
    ) : this(
        args.orgId,
        args.timeZone,
        args.employeeId,
        when (val mode = args.mode) {
            // Unchanged mode starts with every field null except the effective date. That date is
            // the start of today in the device's zone, converted to the zone passed in Args.
            Mode.Unchanged -> PendingChanges(
                mode = args.mode,
                effectiveDate = Calendar.getInstance()
                    .time.startOfDay().convertTimeZone(TimeZone.getDefault(), args.timeZone)
            )

            is Mode.RemunerationMode -> PendingChanges(
                remuneration = mode.remuneration,
                mode = mode
            )
        }
    )

    val mode get() = pendingChanges.mode

    /**
     * Both branches return pendingChanges.effectiveDate, so the mode does not change the result.
     */
    val effectiveDate get() = when (mode) {
        Mode.Unchanged -> pendingChanges.effectiveDate
        is Mode.RemunerationMode -> pendingChanges.effectiveDate
    }

    val maxEffectiveDate: Date
        get() {
            // A fresh Calendar is built on every read, so the value follows the current clock.
            val instance = Calendar.getInstance()
            // Clearing hour, minute, second and millisecond puts the base at midnight today in the
            // device's default zone.
            instance[Calendar.HOUR_OF_DAY] =
                0
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            instance[Calendar.MILLISECOND] = 0
            // The year is moved 20 years ahead first. Setting DAY_OF_WEEK then moves the date to
            // the Saturday of that week, as Calendar resolves it by its first-day-of-week setting.
            instance.add(Calendar.YEAR, 20)
            instance[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
            return instance.time
        }

    val payRateType
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.payRateType
            is Mode.RemunerationMode -> {
                val remunerationPayRateType = mode.remuneration.payRateType
                // Either branch gives a value equal to pendingChanges.payRateType; the
                // remuneration's instance is returned only when the two match.
                if (pendingChanges.payRateType == remunerationPayRateType) remunerationPayRateType else pendingChanges.payRateType
            }
        }

    val payRate get() = pendingChanges.payRate

    val salary get() = pendingChanges.salary

    val aveWorkWeekInHour
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.aveWorkWeekInHour
            is Mode.RemunerationMode -> {
                when {
                    // A null pending value falls back to the remuneration's average work week,
                    // turned into text to match the form's string field.
                    pendingChanges.aveWorkWeekInHour != null -> pendingChanges.aveWorkWeekInHour
                    else -> mode.remuneration.averageWorkWeekInHour?.toString()
                }
            }
        }

    val contractor1099Type
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.contractor1099Type
            is Mode.RemunerationMode -> {
                when {
                    // A null pending value falls back to the remuneration's contractor type.
                    pendingChanges.contractor1099Type != null ->
                        pendingChanges.contractor1099Type

                    else -> mode.remuneration.contractor1099Type
                }
            }
        }

    val workerCompCode
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.workerCompCode
            is Mode.RemunerationMode -> {
                val remunerationWorkerCompCode = mode.remuneration.workerCompCode
                // As with payRateType, the result always equals the pending code.
                if (pendingChanges.workerCompCode == remunerationWorkerCompCode) remunerationWorkerCompCode else pendingChanges.workerCompCode
            }
        }

    val exemptionStatus
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.exemptionStatus
            is Mode.RemunerationMode -> {
                when {
                    // A null pending value falls back to the remuneration's exemption status.
                    pendingChanges.exemptionStatus != null -> pendingChanges.exemptionStatus
                    else -> mode.remuneration.exemptionStatus
                }
            }
        }

    val mealBreakPaid
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.isMealBreakPaid
            is Mode.RemunerationMode -> {
                when {
                    // A null pending flag falls back to the remuneration's flag, so null here
                    // means neither side has a value.
                    pendingChanges.isMealBreakPaid != null -> pendingChanges.isMealBreakPaid
                    else -> mode.remuneration.isMealBreakPaid
                }
            }
        }

    val paidStatus: PayType?
        get() {
            // true maps to Paid and false to Unpaid; null passes through so the form can show no
            // selection.
            return when (mealBreakPaid) {
                true -> PayType.Paid
                false -> PayType.Unpaid
                null -> null
            }
        }

    val overtimeRule
        get() = when (val mode = mode) {
            Mode.Unchanged -> pendingChanges.overtimeRule
            is Mode.RemunerationMode -> {
                when {
                    // A null pending rule falls back to the remuneration's overtime rule.
                    pendingChanges.overtimeRule != null -> pendingChanges.overtimeRule
                    else -> mode.remuneration.overtimeRule
                }
            }
        }

    /**
     * Passed to the secondary constructor, which picks the starting PendingChanges from mode.
     */
    @Parcelize
    data class Args(val orgId: Int, val timeZone: TimeZone, val employeeId: Int, val mode: Mode) : Parcelable

    /**
     * Unchanged carries no remuneration; RemunerationMode carries the one being edited, and its
     * presence switches every getter to fallback behavior.
     */
    @Parcelize
    sealed class Mode : Parcelable {
        @Parcelize
        class RemunerationMode(val remuneration: Remuneration) : Mode()

        @Parcelize
        object Unchanged : Mode()
    }

    /**
     * Null fields mean not set. Salary, average work week and pay rate are kept as text for the
     * input fields.
     */
    @Parcelize
    data class PendingChanges(
        val mode: Mode,
        val effectiveDate: Date,
        val payRateType: EmploymentType? = null,
        val exemptionStatus: Remuneration.ExemptionStatus? = null,
        val isMealBreakPaid: Boolean? = null,
        val overtimeRule: OvertimeRule? = null,
        val salary: String? = null,
        val aveWorkWeekInHour: String? = null,
        val workerCompCode: LabeledCode? = null,
        val payRate: String? = null,
        val contractor1099Type: PayBasis? = null
    ) : Parcelable {
        /**
         * Numbers are copied through toString, the same conversion isChangedFromRemuneration uses,
         * so an untouched form compares equal.
         */
        constructor(remuneration: Remuneration, mode: Mode) : this(
            mode = mode,
            effectiveDate = remuneration.effectiveDate,
            payRateType = remuneration.payRateType,
            exemptionStatus = remuneration.exemptionStatus,
            isMealBreakPaid = remuneration.isMealBreakPaid,
            overtimeRule = remuneration.overtimeRule,
            salary = remuneration.salary?.toString(),
            aveWorkWeekInHour = remuneration.averageWorkWeekInHour?.toString(),
            workerCompCode = remuneration.workerCompCode,
            payRate = remuneration.payRate?.toString(),
            contractor1099Type = remuneration.contractor1099Type
        )

        /**
         * Null in Unchanged mode, so every comparison below is then against null.
         */
        private val remuneration
            get() = (mode as? Mode.RemunerationMode)?.remuneration

        /**
         * Only the fields used by the selected pay type are compared, then the three shared
         * fields. For example, an Hourly entry compares payRate and workerCompCode; an edited
         * salary is ignored there.
         */
        val isChangedFromRemuneration
            get(): Boolean {
                when (payRateType) {
                    EmploymentType.Salary -> {
                        if (salary != remuneration?.salary?.toString()) {
                            return true
                        }
                        if (aveWorkWeekInHour != remuneration?.averageWorkWeekInHour?.toString()) {
                            return true
                        }
                        if (workerCompCode != remuneration?.workerCompCode) {
                            return true
                        }
                        // Reached only when salary, work week and code all match.
                        if (payRateType != remuneration?.payRateType) return true
                    }
                    EmploymentType.Hourly -> {
                        if (payRate != remuneration?.payRate?.toString()) {
                            return true
                        }
                        if (workerCompCode != remuneration?.workerCompCode) {
                            return true
                        }
                        if (payRateType != remuneration?.payRateType) return true
                    }
                    EmploymentType.Contractor -> {
                        if (contractor1099Type != remuneration?.contractor1099Type) {
                            return true
                        }
                        if (payRate != remuneration?.payRate?.toString()) {
                            return true
                        }
                        if (payRateType != remuneration?.payRateType) return true
                    }
                    // With no pay type chosen, only a remuneration that has a pay type counts as a
                    // change here.
                    null -> if (payRateType != remuneration?.payRateType) return true
                }
                // True when exemption status, meal break flag or overtime rule differs from the
                // remuneration.
                return !(exemptionStatus == remuneration?.exemptionStatus &&
                        isMealBreakPaid == remuneration?.isMealBreakPaid &&
                        overtimeRule == remuneration?.overtimeRule)
            }
    }
}
