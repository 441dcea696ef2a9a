/*
 * Drives a screen that confirms a bulk team action (clock in, clock out, add break or switch cost
 * allocation) through Mavericks state. On creation it loads the org id from the session and the
 * team members to act on, filtered by clock status. The UI then fills in times, durations and the
 * cost allocation through onEvent, and a Start event reads the latest state, validates the inputs
 * for the chosen action, sends one bulk request and stores the success and failure counts as an
 * async actionResult.
 */
package app.teams.route

import app.actions.ActionRecord
import app.teams.action.ActionType
import android.os.Parcelable
import app.bulkaction.BulkActionResult
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.teams.action.confirm.InputValidationErrors
import app.coroutines.AppCoroutineDispatchers
import app.callbacks3.DaggerMavericksViewModelFactory as HiltMavericksViewModelFactory
import app.teams.route.DateTimeUtils.truncateToMinute
import app.teams.route.InputValidationError.InvalidBreak as MissingBreakDuration
import app.teams.route.InputValidationError.InvalidEndTime as MissingEndTime
import app.teams.route.InputValidationError.InvalidStartTime as MissingStartTime
import app.teams.route.InputValidationError.MissingObroNix
import java.time.ZoneId
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import session.ActiveUserSession
import session.SuspendableJob
import app.workforce.model2.Team
import app.workforce.model2.TeamBulkBreak
import app.workforce.model2.TeamBulkClockOut
import app.workforce.model2.TeamBulkEntries
import app.workforce.model2.TimeRangeRequest
import app.teams.TimecardRepository as TeamActionsRepository
import app.teams.TeamMembersSource
import teamtime.ui.ClockFilter
import timber.log.Timber
import app.timeclock2.CreateManualTimeCardResponse

/**
 * Inputs are held in ConfirmBulkActionState; every action method reads one snapshot of it and
 * never writes state itself, leaving results to the execute reducers.
 */
class ConfirmTeamActionViewModel(
    initialState: ConfirmBulkActionState,
    private val teamActionService: TeamActionsRepository,
    private val teamTimeRepository: TeamMembersSource,
    dispatchers: AppCoroutineDispatchers,
    sessionScopeCache: SuspendableJob<ActiveUserSession>,
) : MavericksViewModel<ConfirmBulkActionState>(initialState) {

    /**
     * A getter, so each access calls Timber.tag again before logging.
     */
    private val logger: Timber.Tree
        get() = Timber.tag("ConfirmTeamActionVM")

    init {
        // Runs on the io dispatcher; a failed session lookup is only logged, so orgId keeps
        // whatever the initial state held.
        viewModelScope.launch(dispatchers.io) {
            sessionScopeCache.run()
                .onLeft { logger.e(it, "Failed to get active org") }
                .onRight { session ->
                    setState { copy(orgId = session.orgId) }
                }
        }

        suspend {
            // Read from state rather than the constructor so the loaded list matches the state
            // this view model was created with.
            val (teamId, preselectedMemberIds, actionType) = withState(this) {
                Triple(
                    it.team.id,
                    it.preselectedMemberIds,
                    it.actionType,
                )
            }

            // selectAllMembers wins over the action type; for example ClockIn with
            // selectAllMembers false requests ClockedOut members, while ClockOut requests
            // ClockedIn ones.
            val filter = when {
                // no ClockFilter applied when all members are selected
                initialState.selectAllMembers -> null
                // only select clocked-out members
                actionType == ActionType.ClockIn -> {
                    ClockFilter.ClockedOut
                }
                // in all other cases we only want time-cards
                else -> {
                    ClockFilter.ClockedIn
                }
            }

            teamTimeRepository.teamMembers(
                teamId = teamId,
                selection = filter,
                pageSize = -1,
            ).getOrThrow()
                .members.map {
                    TeamActionMember(it.id, it.name, it.timeCardId)
                }
                .let {
                    // with no team we want to limit the members selected to the preselected ones.
                    when (teamId) {
                        // When there is no team id, only members whose id is in
                        // preselectedMemberIds are kept; with a team, the filtered list is used
                        // unchanged and the preselection is ignored here.
                        null -> {
                            it.filter { member -> member.id in preselectedMemberIds }
                        }
                        else -> it
                    }
                }

        }.execute {
            // it() is null while Loading and on Fail, so members becomes an empty list in both
            // cases; a thrown getOrThrow ends up as error.
            copy(
                members = it() ?: emptyList(),
                isLoading = it is Loading,
                error = (it as? Fail)?.error,
            )
        }

        // Fires when executeRequest throws, because execute turns the exception into a Fail stored
        // in actionResult.
        onAsync(ConfirmBulkActionState::actionResult, onFail = {
            Timber.e(it, "Failed to execute bulk ${withState(this) { state -> state.actionType }}")
        })
    }

    @Suppress("UnsafeCallOnNullableType")
    private suspend fun addBreak(state: ConfirmBulkActionState): BulkActionResult {
        // Both checks run before throwing, so a missing start time and a missing duration are
        // reported together.
        val errors = listOfNotNull(
            if (state.startTime == null) MissingStartTime("start time must be set before a break can be added.") else null,
            if (state.breakDuration == null) MissingBreakDuration("break time must be set before a break can be added.") else null,
        )

        if (errors.isNotEmpty()) {
            throw InputValidationErrors(errors)
        }

        // Members without a time card are dropped; for example 3 members with one null timeCardId
        // give 2 break entries and one debug log line naming the skipped member.
        val members = state.members.mapNotNull {
            it.timeCardId?.let { timeCardId ->
                TeamBulkBreak.BreakEntry(
                    id = timeCardId,
                    startTime = truncateToMinute(state.startTime!!)
                        .atZone(ZoneId.systemDefault())
                        .toOffsetDateTime(),
                    duration = state.breakDuration!!.toKotlinDuration(),
                )
            }
        }

        if (members.size != state.members.size) {
            logger.d(
                IllegalStateException(
                    "Unable to clock out some team members due to missing time cards.\n" +
                            state.members.filter { it.timeCardId == null }
                                .joinToString { "${it.name}(${it.id}) had a null TimeCard" }
                )
            )
        }

        // Throws only when every member lacked a time card, so no request is sent with an empty
        // list.
        if (members.isEmpty())  throw IllegalArgumentException("No valid time-cards could be found")

        return teamActionService.deleteTimecard(TeamBulkBreak(members)).getOrThrow()
    }

    @Suppress("UnsafeCallOnNullableType")
    private suspend fun clockIn(state: ConfirmBulkActionState): ActionRecord {
        // Only the start time is required; breakDuration and endTime are not checked for this
        // action.
        state.startTime ?: throw InputValidationErrors(
            listOf(MissingStartTime("start time must be set before a break can be added."))
        )

        // Sends every member id, including members without a time card, with the start time
        // truncated to the minute, converted in the system zone, and that zone's id as timezone.
        val response = teamActionService.updateBreaks(
            TimeRangeRequest(
                employeeIds = state.members.map { it.id },
                startTime = truncateToMinute(state.startTime).atZone(ZoneId.systemDefault()).toInstant(),
                timezone = ZoneId.systemDefault().toString(),
                options = state.obroNix,
            )
        ).getOrThrow()

        val successCount = response.count { it.status == CreateManualTimeCardResponse.Status2.success }

        // Counts come from the response list: 5 responses with 4 successes give sortOrder 5,
        // targetId 4 and groupId 1.
        return ActionRecord(
            sortOrder = response.size,
            targetId = successCount,
            groupId = response.size - successCount,
            actionType =  state.actionType
        )
    }

    @Suppress("UnsafeCallOnNullableType")
    private suspend fun clockOut(state: ConfirmBulkActionState): BulkActionResult {
        // End time is required; the start time is optional and, unlike the end time, is passed on
        // without truncation.
        state.endTime ?: throw InputValidationErrors(
            listOf(MissingEndTime("end time must be set before a clock out can be done."))
        )

        // Same filtering as addBreak, but there is no empty check here, so a request is sent even
        // when no member has a time card.
        val members = state.members.mapNotNull {
            it.timeCardId?.let { timeCardId ->
                TeamBulkClockOut.ClockOutEntry(
                    id = timeCardId,
                    startTime = state.startTime?.atZone(ZoneId.systemDefault())?.toOffsetDateTime(),
                    endTime = truncateToMinute(state.endTime)
                        .atZone(ZoneId.systemDefault())
                        .toOffsetDateTime(),
                )
            }
        }

        if (members.size != state.members.size) {
            logger.d(
                IllegalStateException(
                    "Unable to clock out some team members due to missing time cards.\n" +
                            state.members.filter { it.timeCardId == null }
                                .joinToString { "${it.name}(${it.id}) had a null TimeCard" }
                )
            )
        }

        return teamActionService.syncTimecards(
            TeamBulkClockOut(members)
        ).getOrThrow()
    }

    /**
     * Validation stops at the first missing value, so only one error is reported at a time.
     */
    private suspend fun switchObroNix(state: ConfirmBulkActionState): BulkActionResult {
        val startTime = state.startTime ?: throw InputValidationErrors(
            listOf(MissingStartTime("A start time must be set before switching cost allocations."))
        )

        val notSetError = MissingObroNix("A cost allocations was not set")
        val obroNix = state.obroNix ?: throw InputValidationErrors(listOf(notSetError))
        // The project and work site must both be set, with the same error as a missing allocation;
        // the cost code may be null and is passed through as null.
        val projectId = (obroNix.projectInfo ?: throw InputValidationErrors(listOf(notSetError))).id
        val workSiteId = (obroNix.workSite ?: throw InputValidationErrors(listOf(notSetError))).id

        val members = state.members.mapNotNull {
            it.timeCardId?.let { timeCardId ->
                TeamBulkEntries.TimeEntry(
                    id = timeCardId,
                    startTime = truncateToMinute(startTime)
                        .atZone(ZoneId.systemDefault())
                        .toOffsetDateTime(),
                    durationMinutes = projectId,
                    paidMinutes = workSiteId,
                    linkedId = obroNix.costCode?.id,
                )
            }
        }

        return teamActionService.saveTimecard(
            TeamBulkEntries(members)
        ).getOrThrow()
    }

    /**
     * Shared by the three actions that return a BulkActionResult: 4 statuses with 3 Success give
     * sortOrder 4, targetId 3 and groupId 1.
     */
    private fun computeCounts(
        response: BulkActionResult,
        actionType: ActionType
    ): ActionRecord {
        val total = response.statuses.size
        val success = response.statuses.count { it is BulkActionResult.BulkActionStatus.Success }
        return ActionRecord(
            sortOrder = total,
            targetId = success,
            groupId = total - success,
            actionType = actionType
        )
    }

    private suspend fun executeRequest(): ActionRecord {
        // awaitState returns the state after pending setState calls have been applied, so values
        // set just before Start are included.
        val state = awaitState()
        // Exhaustive over ActionType; clockIn already builds its ActionRecord from its own
        // response, the others go through computeCounts.
        return when (state.actionType) {
            ActionType.ClockIn -> clockIn(state)
            ActionType.ClockOut -> computeCounts(clockOut(state), state.actionType)
            ActionType.AddBreak -> computeCounts(addBreak(state), state.actionType)
            ActionType.SwitchObroNix -> computeCounts(switchObroNix(state), state.actionType)
        }
    }

    fun onEvent(event: ConfirmTeamActionEvent) {
        when (event) {
            // Any validation or request exception becomes a Fail in actionResult instead of
            // leaving this method.
            ConfirmTeamActionEvent.Start -> suspend {
                executeRequest()
            }.execute {
                copy(actionResult = it)
            }
            // Resets actionResult so the UI no longer sees the previous success or failure.
            ConfirmTeamActionEvent.Clear -> setState { copy(actionResult = Uninitialized) }
            is ConfirmTeamActionEvent.SetEndTime -> setState {
                copy(endTime = event.value)
            }
            is ConfirmTeamActionEvent.SetStartTime -> setState {
                copy(startTime = event.value)
            }
            is ConfirmTeamActionEvent.SetMembers -> setState {
                // Replaces the whole loaded member list, converting each entry with toItem.
                copy(members = event.members.map { it.toItem() })
            }
            is ConfirmTeamActionEvent.SetBreakDuration -> setState {
                copy(breakDuration = event.value)
            }
            is ConfirmTeamActionEvent.SetObroNix -> setState {
                copy(obroNix = event.value)
            }
        }
    }

    /**
     * Navigation arguments read by initialState; autoClockOut becomes selectAllMembers, which
     * turns off the clock status filter in init.
     */
    @Parcelize
    class ConfirmArgs(
        val type: ActionType,
        val team: Team,
        val selectedMemberIds: List<Int>,
        // selects all team members instead of filtering them by clock status
        val autoClockOut: Boolean
    ): Parcelable

    /**
     * Creation is delegated to the aliased factory; only initialState is overridden here.
     */
    companion object : MavericksViewModelFactory<ConfirmTeamActionViewModel, ConfirmBulkActionState> by HiltMavericksViewModelFactory(
        ConfirmTeamActionViewModel::class.java
    ) {
        /**
         * Builds the state from ConfirmArgs alone; members and orgId start unset and are filled in
         * by the loads in init.
         */
        override fun initialState(viewModelContext: ViewModelContext): ConfirmBulkActionState {
            val args = viewModelContext.args<ConfirmArgs>()
            return ConfirmBulkActionState(
                team = args.team,
                actionType = args.type,
                preselectedMemberIds = args.selectedMemberIds,
                selectAllMembers = args.autoClockOut,
            )
        }
    }
}
