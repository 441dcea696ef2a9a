/*
 * Loads a list of time zones through ReportApi.getReportStatus and makes sure the organization's
 * zone is in it, appending it at the end when it is absent.
 */
package app.domain

import app.access.Organization
import app.network.ReportApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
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
    ) : Function<List<TimeZone>, List<TimeZone>> {
        override fun apply(zones: List<TimeZone>): List<TimeZone> {
            // contains relies on TimeZone equality. When the zone is already present the list
            // comes back as is, so it is never added twice.
            if (!zones.contains(zone)) {
                return zones + zone
            }
            return zones
        }
    }

    fun fetchInTimeZone(
        limit: Int,
        orgTimeZone: TimeZone,
    ): Single<List<TimeZone>> {
        return repository.getReportStatus(limit).map(TimeZoneAppender(orgTimeZone))
    }

    fun fetchForOrganization(organization: Organization): Single<List<TimeZone>> {
        // Passes organizationId as the limit argument and the organization's time zone as the zone
        // to ensure.
        return fetchInTimeZone(organization.organizationId, organization.timeZone)
    }
}
