package app.timeoff.response

import app.leave.model.LeaveRequest
import com.elvotec.core.data.api.model.PaginationData

/** One page of an organization's time off requests. */
class TimeOffRequestsResponse(val data: List<LeaveRequest>, val meta: PaginationData?)
