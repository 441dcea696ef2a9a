/*
 * Holds the create-team form state and applies UI events through handleEvent, where each reducer
 * copies one field. The init block keeps canCreate in step with the name and members, and logs
 * failed create requests. Submit builds a CreateTeamRequest from the latest state, sends it
 * through the repository and tracks its progress in createTeam until Reset sets that back to
 * Uninitialized.
 */
package app.team

import app.callbacks3.DaggerMavericksViewModelFactory
import app.teams.TimecardRepository
import app.teams.route.toItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import app.outcome.Outcome
import teams.data.model.CreateTeamRequest
import timber.log.Timber

class CreateTeamViewModel(
    initialState: CreateNewTeamState,
    private val teamServices: TimecardRepository,
) : MavericksViewModel<CreateNewTeamState>(initialState) {

    init {
        // Only failures are logged; an Outcome.Failure error rethrown in submitTeam arrives here
        // as Fail.
        onAsync(CreateNewTeamState::createTeam, onFail = {
            createLogger().e(it, "Failed to create new team")
        })

        // A team can be created once it has a name and at least one member.
        onEach(CreateNewTeamState::teamName, CreateNewTeamState::members, CreateNewTeamState::supervisors) { teamName, members, supervisors ->
            val canCreate = teamName.isNotBlank() && members.isNotEmpty()
            // Example: the name "Crew A" with no members gives false, and adding one member makes
            // it true.
            setState { copy(canCreate = canCreate) }
        }
    }

    private fun createLogger() = Timber.tag("CreateTeamVM")

    private fun submitTeam() {
        // Ignore the submit while a create request is still running.
        if (withState(this) { it.isLoading }) return
        suspend {
            // awaitState reads the state after any pending setState calls, so the request uses the
            // latest field values.
            val field = awaitState()
            // With isEveryone true, employeeIds is null and includeAllEmployees is true; otherwise
            // the chosen member ids are sent, so members 3 and 7 give [3, 7].
            val outcome = teamServices.fetchSummary(
                CreateTeamRequest(
                    name = field.teamName,
                    employeeIds = if (field.isEveryone) null else field.members.map { it.id },
                    managerIds = field.supervisors.map { it.id },
                    includeAllEmployees = field.isEveryone,
                )
            )
            // A Failure is rethrown so that execute stores Fail in createTeam.
            when (outcome) {
                is Outcome.Success -> outcome.value
                is Outcome.Failure -> throw outcome.error
            }
        }.execute(reducer = ::reduceCreateResult)
    }

    fun handleEvent(event: CreateTeamEvent.Update) = when (event) {
        CreateTeamEvent.Submit -> submitTeam()
        is CreateTeamEvent.TeamName -> setState { reduceTeamName(event, this) }
        is CreateTeamEvent.Supervisors -> setState { reduceSupervisors(event, this) }
        CreateTeamEvent.Reset -> setState { reduceReset(this) }
        is CreateTeamEvent.Members -> setState { reduceMembers(event, this) }
    }

    /**
     * execute calls this first with Loading, then again with Success or Fail.
     */
    private fun reduceCreateResult(state: CreateNewTeamState, async: Async<Unit>) = state.copy(createTeam = async)

    private fun reduceTeamName(event: CreateTeamEvent.TeamName, state: CreateNewTeamState) =
        state.copy(teamName = event.value)

    private fun reduceSupervisors(event: CreateTeamEvent.Supervisors, state: CreateNewTeamState) =
        state.copy(supervisors = event.value)

    /**
     * Only the request status is cleared; the name, members and supervisors are kept.
     */
    private fun reduceReset(state: CreateNewTeamState) = state.copy(createTeam = Uninitialized)

    private fun reduceMembers(event: CreateTeamEvent.Members, state: CreateNewTeamState) =
        state.copy(members = event.value.map { it.toItem() })

    private val CreateNewTeamState.isLoading get() = createTeam is Loading

    companion object : MavericksViewModelFactory<CreateTeamViewModel, CreateNewTeamState> by DaggerMavericksViewModelFactory(CreateTeamViewModel::class.java)
}
