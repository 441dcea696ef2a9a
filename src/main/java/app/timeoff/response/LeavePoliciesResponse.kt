package app.timeoff.response

import app.leave.model.LeavePolicy

/** The organization's leave policies. */
class LeavePoliciesResponse(val leave_policies: List<LeavePolicy>)
