/*
 * Reads the asynchronous paged members out of a TeamTimeUiState.
 */
package teamtime.ui

import com.airbnb.mvrx.Async

internal object MembersProperty {
  operator fun get(state: TeamTimeUiState): Async<PagedTeamMembers> {
    return state.members
  }
}
