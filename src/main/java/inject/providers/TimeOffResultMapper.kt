package inject.providers

import app.schedule2.TimeOffRequestResult
import app.timeoff.response.TimeOffRequestResponse

/** How many time off requests were made and how many were refused. */
class TimeOffResultMapper {
    fun toResult(response: TimeOffRequestResponse) = TimeOffRequestResult(response.created_count, response.errors.size)
}
