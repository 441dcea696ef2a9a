package teamtime.ui

/** The clock status a team list is filtered by; All shows every worker. */
enum class ClockFilter {
    All,
    ClockedIn,
    ClockedOut,
    OnBreak,
}
