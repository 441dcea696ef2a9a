/*
 * Holds a searchable team-member list and the set of selected member ids for a picker screen. On
 * creation it loads members on the IO dispatcher into teamData. Whenever search or teamData
 * changes, it rebuilds cachedMembers by filtering names case-insensitively. Select-all and
 * per-member toggles then edit selectableMemberIds, with select-all working only on that filtered
 * list. The companion factory builds the starting state from the screen's Args.
 */
package app.teamtime.viewmodel

import android.os.Parcelable
import app.callbacks3.DaggerMavericksViewModelFactory
import app.coroutines.AppCoroutineDispatchers
import app.outcome.Outcome
import app.teams.TeamMembersSource
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import teamtime.ui.ClockFilter
import teamtime.ui.PagedTeamMembers
import teamtime.ui.TeamMember
import kotlin.time.Duration.Companion.milliseconds

class TeamPickerViewModel(
  initialState: TeamSearchState,
  private val teamTimeDataSource: TeamMembersSource,
  private val dispatchers: AppCoroutineDispatchers,
) : MavericksViewModel<TeamSearchState>(initialState) {

  init {
    loadTeamData()

    // Reload team data whenever the search text changes
    onEach(TeamSearchState::search) { loadTeamData() }

    // distinctUntilChanged skips repeated identical search text, debounce waits for 500 ms without
    // a new value, and collectLatest cancels a pending wait or reload when newer text arrives.
    viewModelScope.launch {
      stateFlow
        .map { it.search }
        .distinctUntilChanged()
        .debounce(500.milliseconds)
        .collectLatest {
          // Wait until no load is in flight, then reload
          stateFlow.first { it.teamData !is Loading }
          loadTeamData()
        }
    }

    // Filtering is keyed on both properties, so members that finish loading after the search
    // changed are still filtered by the current text.
    onEach(
      TeamSearchState::search,
      TeamSearchState::teamData,
    ) { search, _ ->
      setState { filterMembers(search, this) }
    }
  }

  private fun loadTeamData() {
    // execute sets teamData to Loading, then to Success or to Fail if fetchDataSlice throws.
    // retainValue keeps the previous members readable while Loading.
    suspend { fetchDataSlice() }.execute(
      dispatcher = dispatchers.io,
      retainValue = TeamSearchState::teamData,
    ) { async -> withTeamData(this, async) }
  }

  fun updateSearch(value: String) {
    setState { withSearch(value, this) }
  }

  fun retryTeamLoad() {
    loadTeamData()
  }

  fun onSelectAll(selectAll: Boolean) {
    setState { applySelectAll(selectAll, this) }
  }

  fun onMemberToggled(member: TeamMember, wasSelected: Boolean) {
    setState { applyMemberToggle(wasSelected, member, this) }
  }

  private suspend fun fetchDataSlice(): PagedTeamMembers = when (
    val outcome = teamTimeDataSource.teamMembers(null, ClockFilter.All, pageSize = -1)
  ) {
    is Outcome.Success -> {
      val data = outcome.value
      data.copy(members = data.members)
    }
    is Outcome.Failure -> throw outcome.error
  }

  companion object : MavericksViewModelFactory<TeamPickerViewModel, TeamSearchState> {
    private val viewModelClassRef = DaggerMavericksViewModelFactory<TeamSearchState, TeamPickerViewModel>(TeamPickerViewModel::class.java)

    override fun create(viewModelContext: ViewModelContext, state: TeamSearchState): TeamPickerViewModel {
      return viewModelClassRef.create(viewModelContext, state) as TeamPickerViewModel
    }

    override fun initialState(viewModelContext: ViewModelContext): TeamSearchState {
      // The creating screen must supply Args here, since the selected ids and the no-team flag
      // come only from them.
      val args = viewModelContext.args<Args>()
      return TeamSearchState(
        selectableMemberIds = args.selectedMemberIds,
        noTeamWasSelected = args.noTeamWasSelected,
      )
    }

    private fun filterMembers(
      search: String,
      state: TeamSearchState,
    ): TeamSearchState {
      // With no loaded value, invoke() is null and the list is empty. For example, search "an"
      // keeps "Ann" and "Dana".
      val allMembers = state.teamData.invoke()?.members.orEmpty()
      val filtered = if (search.isBlank()) allMembers else allMembers.filter {
        it.name.contains(search, ignoreCase = true)
      }
      return state.copy(cachedMembers = filtered)
    }

    private fun withSearch(value: String, state: TeamSearchState): TeamSearchState = state.copy(search = value)
    private fun withTeamData(state: TeamSearchState, async: Async<PagedTeamMembers>): TeamSearchState = state.copy(teamData = async)
    private fun applySelectAll(selectAll: Boolean, state: TeamSearchState): TeamSearchState {
      // Selecting all takes only the ids shown by the current search, while deselecting clears
      // every id, including hidden ones.
      val members = if (selectAll) state.cachedMembers else emptyList()
      return state.copy(selectableMemberIds = members.map { it.id }, allSelected = selectAll)
    }
    private fun applyMemberToggle(wasSelected: Boolean, member: TeamMember, state: TeamSearchState): TeamSearchState {
      // Removing drops every copy of the id; adding appends, so [1,2] plus 3 gives [1,2,3]. Any
      // toggle sets allSelected to false.
      val ids = if (wasSelected) {
        state.selectableMemberIds.filter { it != member.id }
      } else {
        state.selectableMemberIds + member.id
      }
      return state.copy(selectableMemberIds = ids, allSelected = false)
    }
  }

  @Parcelize
  data class Args(
    val selectedMemberIds: List<Int>,
    val noTeamWasSelected: Boolean,
  ) : Parcelable
}
