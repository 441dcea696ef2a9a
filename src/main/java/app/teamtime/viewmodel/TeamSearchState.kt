package app.teamtime.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import teamtime.ui.PagedTeamMembers
import teamtime.ui.TeamMember

/**
 * The member search: what is typed, the loaded members and those matching the search, and which
 * members are picked. The search starts with [initialMemberIds] picked.
 */
data class TeamSearchState(
    val search: String = "",
    val teamData: Async<PagedTeamMembers> = Uninitialized,
    val cachedMembers: List<TeamMember> = emptyList(),
    val selectableMemberIds: List<Int> = emptyList(),
    val allSelected: Boolean = false,
    val noTeamWasSelected: Boolean = false,
    val initialMemberIds: List<Int> = selectableMemberIds,
) : MavericksState {
    /** The pick differs from the one the search started with. */
    val hasChanges: Boolean = selectableMemberIds.toSet() != initialMemberIds.toSet()

    /** The loaded members that are picked, in list order. */
    val selectedMembers: List<TeamMember> = teamData()?.members.orEmpty().filter { it.id in selectableMemberIds }
}
