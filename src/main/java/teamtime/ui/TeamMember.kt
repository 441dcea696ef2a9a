package teamtime.ui

/** One worker row of the team time list: who, their open time card if any, and their clock status. */
data class TeamMember(
    val id: Int,
    val timeCardId: Int?,
    val name: String,
    val status: TimeStatus,
)
