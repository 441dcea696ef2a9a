package app.repository

import app.access.Organization
import app.timesummary.TimeSummaryApi
import app.timesummary.TimeSummaryConverter
import gj.v_2
import weeksummary.WeekSummary

class OrganizationRepositoryImpl(
    private val api: TimeSummaryApi,
    private val mapper: TimeSummaryConverter
) : org.organization.summary.cache.OrganizationRepository {

    /**
     * The fetch uses only the organization id. The converter receives the whole organization along
     * with the fetched value.
     */
    override fun getSummary(organization: Organization): v_2<WeekSummary> {
        return api.fetchCurrentTimeSummary(organization.organizationId)
            .r {
                mapper.toTimeSummaryModel(organization, it)
            }
    }

}
