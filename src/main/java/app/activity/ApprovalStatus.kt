package app.activity

/** A project-time entry's approval: nothing logged, submitted for approval, or approved. */
enum class ApprovalStatus {
    Empty,
    Submitted,
    Approved,
}
