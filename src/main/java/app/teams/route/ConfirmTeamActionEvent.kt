package app.teams.route

import app.timecard9.ObroNixSummary
import java.time.Duration
import java.time.LocalDateTime
import teamtime.ui.TeamMember

/** The events [ConfirmTeamActionViewModel.onEvent] handles. */
sealed interface ConfirmTeamActionEvent : ActionIntent {
    /** Runs the bulk action for the members. */
    data object Start : ConfirmTeamActionEvent
    /** Clears the last outcome. */
    data object Clear : ConfirmTeamActionEvent
    data class SetStartTime(val value: LocalDateTime) : ConfirmTeamActionEvent
    data class SetEndTime(val value: LocalDateTime) : ConfirmTeamActionEvent
    data class SetBreakDuration(val value: Duration) : ConfirmTeamActionEvent
    data class SetObroNix(val value: ObroNixSummary) : ConfirmTeamActionEvent
    data class SetMembers(val members: List<TeamMember>) : ConfirmTeamActionEvent
}
