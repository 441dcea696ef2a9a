/*
 * Requests data for the listed employees from a start instant in a named timezone, with optional
 * summary options.
 */
package app.workforce.model2

import app.timecard9.ObroNixSummary
import java.time.Instant

class TimeRangeRequest(
    val employeeIds: List<Int>,
    val startTime: Instant,
    val timezone: String,
    val options: ObroNixSummary?
)
