package teamtime.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.roles.UserRole
import app.navigation.action.TeamActionRequest
import app.workforce.model2.Team

data class TeamTimeState(
    val searchText: String = "",
    val showTeamSelection: Boolean = false,
    val showTeamOverflowActions: Boolean = false,
    val showFilterBy: Boolean = false,
    val filterBy: ClockFilter = ClockFilter.All,
    val activeTeam: Team? = null,
    val showLoading: Boolean = true,
    val showAddTeamModal: Boolean = false,
    val teams: Async<List<Team>> = Uninitialized,
    val members: Async<PagedTeamMembers> = Uninitialized,
    val userRole: UserRole = UserRole.Manager,
    val actionRequest: TeamActionRequest? = null,
) : MavericksState {
    /**
     * Both counts fall back to 0 while members holds no value.
     */
    val assignedCount: Int = members()?.total ?: 0

    val clockedInCount: Int = members()?.clockedInCount ?: 0

    /** A members load is running while a list is already shown. */
    val isRefreshing: Boolean = members is Loading && !showLoading

    /** The last members load failed; the screen retries on resume. */
    val temporarilyUnavailable: Boolean = members is Fail

    /**
     * True when no page is loaded yet or pageIndex < pageIndexMax; pageIndex 2 of pageIndexMax 2
     * gives false.
     */
    val canLoadMore: Boolean =
        members().let { it != null && (it.pageIndex >= it.pageIndexMax) }.not()

    /**
     * Needs the All filter, zero members and a role of at least Admin.
     */
    val showSupervisorControls: Boolean =
        filterBy == ClockFilter.All && (assignedCount == 0) &&
            userRole.isAtLeast(UserRole.Admin)

    // One extra row for the "load more" item while more pages are available.
    val listItemCount: Int =
        (members()?.members?.size ?: 0) +
            if (canLoadMore) 1 else 0
}
