/*
 * Holds the Mavericks state for confirming a bulk team action. Fields marked with the PersistState
 * alias are saved and restored, while times, loading, error, organisation id and result go back to
 * their defaults.
 */
package app.teams.route

import app.actions.ActionRecord
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState as BulkActionState
import com.airbnb.mvrx.PersistState as Persisted
import com.airbnb.mvrx.Uninitialized
import app.teams.action.ActionType
import app.timecard9.ObroNixSummary
import app.workforce.model2.Team
import java.time.Duration
import java.time.LocalDateTime

/**
 * Team and actionType have no defaults, so every construction must supply them. The other fields
 * start null, empty, false or Uninitialized.
 */
data class ConfirmBulkActionState(
    @Persisted val team: Team,
    @Persisted val actionType: ActionType,
    @Persisted val members: List<TeamActionMember> = emptyList(),
    @Persisted val preselectedMemberIds: List<Int> = emptyList(),
    @Persisted val selectAllMembers: Boolean = false,
    val startTime: LocalDateTime? = null,
    val endTime: LocalDateTime? = null,
    val breakDuration: Duration? = null,
    val isLoading: Boolean = false,
    val orgId: Int? = null,
    val error: Throwable? = null,
    val actionResult: Async<ActionRecord> = Uninitialized,
    val obroNix: ObroNixSummary? = null,
) : BulkActionState
