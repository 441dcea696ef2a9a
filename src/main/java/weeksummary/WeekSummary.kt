package weeksummary

import app.access.Organization
import app.timecard9.TimeSummary
import java.util.Date
import java.util.TimeZone

/**
 * The class responsible for holding onto user's week summary as well as his/her current week data
 *
 * @property orgId the organization id that this summary is for
 * @property timeZone the timezone for the summary
 * @property startDate Date object representing the start date of the week summary
 * @property endDate Date object representing the end date of the week summary
 * @property timeSummary the summary of the user's time for the current week
 * @property isFallback a boolean flag representing if the week summary is a fallback week summary or not
 */
data class WeekSummary(
    val orgId: Int,
    val timeZone: TimeZone,
    val timeSummary: TimeSummary,
    val startDate: Date,
    val endDate: Date,
    val isFallback: Boolean
) {

    /**
     * Compares only the organization id, so a fallback summary for the same organization also
     * matches.
     */
    fun isForOrganization(organization: Organization): Boolean = orgId == organization.organizationId
}
