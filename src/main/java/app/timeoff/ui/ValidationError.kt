package app.timeoff.ui

import app.auth.model.Marker

/** The time-off request form's validation failures (TimeOffFormMapper), each shown on its own field. */
enum class ValidationError : Marker {
    TeamMemberOrEmployeeGroupRequired,
    LeavePolicyRequired,
    ApproverRequired,
    DatesBreakdownRequired,
}
