/*
 * Holds the state of a time card being edited, including its start, end, breaks, cost allocations
 * and workers, and checks each edit before applying it. The init block copies employee, project
 * time rule and rule group changes from their caches into the state. Each setter validates against
 * the card's period and its segments, and a failed check stores a FormValidationError in
 * createRequest instead of changing content. submitBreaks builds shifts through the validator and
 * then either opens the work form or runs batch creation through execute. Results from other
 * screens come back through the handlers in registerResults, and each one writes its data into
 * state.
 */
package app.timecard.breaks

import app.schedule.ShiftBuilder
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.auth.model.LoadingState
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.withoutError as clearValidationError
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.failure
import app.auth.storage.EmployeeCache
import app.clockin2.TimeCardBatchCreator
import app.timecard10.applyAction
import app.timecard9.ObroNix
import app.timecard9.TimeBreakEdit
import app.timecard7.TimeCardWorkerSignOff
import app.timecard.create.NewTimeCardContent
import app.access.EmployeeInfo
import app.forms.MarkerState
import timecard.ui.ResultMapper
import timecard.ui.TimecardValidationError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import java.util.Date

class BreakEditorViewModel(
    initialState: AddTimeCardState,
    employeeCache: EmployeeCache,
    private val createTimeCards: TimeCardBatchCreator,
    projectTimeRulesCache: ProjectTimeRuleGroupCache,
    ruleGroupCache: RuleGroupCache,
    private val validator: ShiftBuilder, private val navigator: WorkerSelectionView
) : BaseViewModel<AddTimeCardState>(initialState) {

    companion object : AbstractViewModelFactory(BreakEditorViewModel::class)

    init {
        /**
         * Rebuilds content with NewTimeCardContent only when the employee's infoId differs from
         * the current one, so the first emission (currentEmployee null) always rebuilds;
         * currentEmployee itself is replaced on every emission.
         */
        observeState(employeeCache.valueChanges()) { employee ->
            copy(
                content = if (currentEmployee?.infoId != employee.infoId) NewTimeCardContent(employee,content) else content,
                currentEmployee = employee
            )
        }

        observeState(projectTimeRulesCache.valueChanges()) { copy(projectTimeRules = it.projectTimeRuleGroup.projectTimeRules) }

        observeState(ruleGroupCache.valueChanges()) { copy(ruleGroup = it.ruleGroup) }
    }

    override val store: WorkerSelectionView
        get() = navigator

    private fun buildTimeCards(state: AddTimeCardState) = validator.buildShifts(state)

    fun setStartTime(date : Date) = setState {

        if (content == null) return@setState this

        // With no end date, maxEnd becomes the new date itself, and date.after(date) is false, so
        // that check cannot fire; the same holds for the first break check.
        val maxEnd =  content.endDate?: date


        val firstBreakStart = content.segments.firstOrNull()?.startDate?: date

        // The end-time check comes first; for example, with end 09:00 and first break 10:00, a
        // start of 11:00 reports StartTimeShouldBeBeforeEndTime.
        val error  = when{
            date.after(maxEnd) -> TimecardValidationError.StartTimeShouldBeBeforeEndTime
            date.after(firstBreakStart) -> TimecardValidationError.StartTimeShouldBeBeforeFirstBreak
            else ->  null
        }

        if (error != null) {
            // On error, content is left untouched and the failure keeps the previous createRequest
            // value.
            return@setState copy(createRequest = FormValidationError(error).failure(createRequest.value))
        }

        // Cost allocations are clipped to the new period, and an open end is taken as the current
        // time.
        val updated = content.copy(startDate = date, costAllocations = ObroNix.clipToPeriod(
            content.costAllocations, date,  content.endDate ?: Date()
        ))

        copy(content = updated, createRequest = createRequest.clearValidationError(TimecardValidationError.StartDateRequired))
    }

    fun setEndTime(date : Date) = setState {

        if (content == null) return@setState this

        // With no start date, minStart becomes the new date itself, so only the last break check
        // can reject it.
        val minStart =  content.startDate?: date

        val lastBreakEnd = content.segments.lastOrNull()?.endDate?: date

        val error  = when{
            date.before(minStart) -> TimecardValidationError.EndTimeShouldBeAfterStartTime
            date.before(lastBreakEnd) -> TimecardValidationError.EndTimeShouldBeAfterLastBreak
            else ->  null
        }
        

        if (error != null) {
            return@setState copy(createRequest = FormValidationError(error).failure(createRequest.value))
        }

        val updated = content.copy(endDate = date, costAllocations = ObroNix.clipToPeriod(
            content.costAllocations, content.startDate ?: date,  date
        ))

        copy(content = updated)
    }

    /**
     * Skips the request while one is already loading or while there is no content, which prevents
     * double submission.
     */
    fun submitBreaks(withClose : Boolean)  = withState { it ->
        if (it.createRequest !is LoadingState<*> && it.content != null) {
            // An exception thrown while building shifts ends up as FailResult in createRequest.
            runCatching {
                buildTimeCards(it)
            }.onSuccess { b ->
                if (it.isRecurringEligible()) {
                    // One's own card that the rule group asks a sign-off for goes to the work form
                    // first. Its result comes back through onWorkFormSubmitted.
                    store.openPendingWorkForm(AnyItemModel())
                } else execute(createTimeCards.createForActions(b, withClose)) {
                    // execute writes each state of the creation request into createRequest as it
                    // changes.
                    copy(createRequest = it)
                }
            }.onFailure {e ->
                setState {
                    copy(createRequest = FailResult(e))
                }
            }
        }
    }

    fun requireAllocations() = setState {
        copy(createRequest = createRequest.clearValidationError(TimecardValidationError.AllocationsRequired))
    }

    fun onLoadingChanged() = withState { it ->
        if (it.createRequest is SuccessResult<*>){
            // Shows data only after a successful request; loading, failure and idle all call
            // showNone.
            store.showData(true)
        } else  store.showNone()
    }

    fun selectBreak(id : Int) = setState {
        // An unknown id, or employeeSettings being null, leaves the state unchanged.
        employeeSettings?.findTimeApprover(id)?.let {breakOpt ->
            copy(content =  content?.copy(timeApprover = breakOpt))
        } ?: this
    }
    
    fun setValidation(validation: TimecardValidationError) = setState {
         copy(createRequest = createRequest.clearValidationError(validation))
    }

    fun saveTimeCards() = withState {
        if (it.content == null) return@withState
        // The outcome comes back through the ResultMapper handler into onTimeRulesResult.
        store.addCostAllocations(it.content, it.projectTimeRules != null, it.isProjectTimeRulesValid, ResultMapper(0))
    }



    fun recalculateAllocations() = withState {it ->
        if (!it.isNotWorker) return@withState
        it.currentEmployee?:return@withState
        // Falls back to false when the rule group or its clock permissions are missing.
        val approved = it.ruleGroup?.clockPermissions?.isTimeEditingEnabled ?: false
        val records = it.currentEmployee.getApprovableEmployees(approved)
        // The selection comes back through the MarkerState handler into onWorkersSelected; it
        // starts from the card's current workers, or an empty set.
        store.openWorkerAssignment(records, it.content?.workers?: setOf(),
        MarkerState()
        )
    }

    fun applyAction(action : TimeBreakEdit, isRestrictedByCostcode : Boolean = false)
    = setState {
        if (content ==  null) return@setState this

        // Without a start date, every action is ignored; an open end is taken as now.
        val startDate = content.startDate ?: return@setState this
        val endDate =   content.endDate?: Date()

        // True when the break falls outside the card. For example, with a card from 08:00 to
        // 16:00, a break from 07:30 to 08:00 sets it.
        val isWithinBoundary = action.startDate.compareTo(startDate) < 0 ||
                action.endDate.compareTo(endDate)> 0

        val isCreate = action is TimeBreakEdit.Create

        // Create checks against the latest segment end, and Update against the neighbouring
        // segments of its id; Delete gets null bounds, so no overlap is found.
        val seekableEnd = if (isCreate) content.latestSegmentEnd
        else if (action is TimeBreakEdit.Update) content.getPreviousSegmentEnd(action.id)
        else null

        val AllowedEnd =  if (isCreate) content.endDateOrNow
        else if (action is TimeBreakEdit.Update) content.getNextSegmentStart(action.id)
        else null

        // A break overlaps when it starts before the earlier bound or ends after the later one.
        val isInvalidOverlap = (seekableEnd != null && action.startDate.compareTo(seekableEnd) < 0) ||
                (AllowedEnd != null && action.endDate.compareTo(AllowedEnd) > 0)

        // On a restricted cost code, a zero-length break is reported as a zero-duration error.
        val isInvalidRestrictedZeroBreak = isRestrictedByCostcode && action.duration.isZero

        // When several checks fail, the order range, then overlap, then zero duration decides
        // which error is shown.
        val error : TimecardValidationError? = if (isWithinBoundary) TimecardValidationError.BreaksShouldBeWithinTimeRange
        else if (isInvalidOverlap) TimecardValidationError.InvalidOverlappingBreaks
        else if (isInvalidRestrictedZeroBreak) TimecardValidationError.InvalidZeroDurationBreak
        else null

        // A Delete is applied even when a check failed.
        if (error != null && action !is TimeBreakEdit.Delete) {
            return@setState copy( createRequest = FormValidationError(error).failure(createRequest.value) )
        }

        // Uses the imported top-level applyAction to produce the new break list.
        val restrictions = applyAction(content.breakActions, action)

        val updated = content.copy(
            breakActions = restrictions
        )

        val isValid = updated.breakActions.all { breakModel -> !breakModel.duration.isZero }

        // The zero-duration error is cleared only once no break has zero length
        copy(
            content = updated, createRequest = if (isValid) createRequest.clearValidationError(
                TimecardValidationError.InvalidZeroDurationBreak
            ) else createRequest
        )
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // Each handler unwraps its result with !!, so a null result throws.
        registry.registerResultHandler(ResultMapper::class) { r: ResultMapper.Result? -> onTimeRulesResult(r!!) }
        registry.registerResultHandler(MarkerState::class) { w: Set<EmployeeInfo>? -> onWorkersSelected(w!!) }
        registry.registerResultHandler(AnyItemModel::class) { f: TimeCardWorkerSignOff? -> onWorkFormSubmitted(f!!) }
    }

    private fun onTimeRulesResult(result: ResultMapper.Result) {
        setState {
            // AllocationsRequired is cleared only when at least one ObroNix allocation comes back,
            // but content always takes the filtered list, which may be empty.
            copy(
                createRequest =  if (result.costAllocations.filterIsInstance<ObroNix>().isEmpty())
                    createRequest else createRequest.clearValidationError(TimecardValidationError.AllocationsRequired),
                content = content?.copy(costAllocations = result.costAllocations.filterIsInstance<ObroNix>())
            )
        }
    }

    private fun onWorkersSelected(workers : Set<EmployeeInfo>) {
        setState {
            // Ignored unless isNotWorker is true; an empty selection is still stored but keeps
            // WorkerRequired.
            if (!isNotWorker) return@setState this

            copy(
                content =  content?.copy(workers = workers),
                createRequest =  if (workers.isEmpty()) createRequest else createRequest.clearValidationError(
                    TimecardValidationError.WorkerRequired
                ))
        }
    }

    private fun onWorkFormSubmitted(workFormData:  TimeCardWorkerSignOff) {
        setState {
            // Stores the sign-off data, then submits again without closing.
            copy(workFormData = workFormData)
        }
        submitBreaks(false)
    }

}
