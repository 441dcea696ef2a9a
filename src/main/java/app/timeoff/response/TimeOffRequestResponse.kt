package app.timeoff.response

/** What creating time off for several workers gave: how many requests were made, and why the others were not. */
class TimeOffRequestResponse(val created_count: Int, val errors: List<Error>) {
    class Error(val employee_id: Int?, val message: String)
}
