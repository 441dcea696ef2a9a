package app.domain

import app.access.Organization
import app.network.ReportApi
import gj.v_2
import jj.i_2
import java.util.TimeZone

/**
 * TimeZoneFetcher: Logic-centered data retrieval.
 */
class TimeZoneFetcher(private val repository: ReportApi) {
    /**
     * Adds the organization's time zone to the list when it is missing.
     */
    private class TimeZoneAppender(
        private val zone: TimeZone,
    ) : i_2<List<TimeZone>, List<TimeZone>> {
        /**
         * The zone is added only when absent, and then goes last. A zone already present keeps its
         * place; no duplicate is added.
         */
        override fun apply(zones: List<TimeZone>): List<TimeZone> {
            if (!zones.contains(zone)) {
                return zones + zone
            }
            return zones
        }
    }

    fun fetchInTimeZone(
        limit: Int,
        orgTimeZone: TimeZone,
    ): v_2<List<TimeZone>> {
        return repository.getReportStatus(limit).r(TimeZoneAppender(orgTimeZone))
    }

    fun fetchForOrganization(organization: Organization): v_2<List<TimeZone>> {
        // Passes organizationId as limit along with the organization's time zone.
        return fetchInTimeZone(organization.organizationId, organization.timeZone)
    }
}
