/*
 * Fetches an organization's current time summary from TimeSummaryApi by its organizationId and
 * converts the response into a WeekSummary with TimeSummaryConverter.
 */
package app.repository

import app.access.Organization
import app.timesummary.TimeSummaryApi
import app.timesummary.TimeSummaryConverter
import io.reactivex.rxjava3.core.Single as v_2
import weeksummary.WeekSummary

class OrganizationRepositoryImpl(
    private val api: TimeSummaryApi,
    private val mapper: TimeSummaryConverter
) : summary.cache.OrganizationRepository {

    override fun getWeekSummary(organization: Organization): v_2<WeekSummary> {
        return api.fetchCurrentTimeSummary(organization.organizationId)
            .map {
                mapper.toTimeSummaryModel(organization, it)
            }
    }

}
