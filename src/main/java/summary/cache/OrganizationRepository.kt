package summary.cache

import app.access.Organization
import io.reactivex.rxjava3.core.Single
import weeksummary.WeekSummary

/**
 * The organization's current pay week summary (implemented by OrganizationRepositoryImpl).
 */
interface OrganizationRepository {
    fun getWeekSummary(organization: Organization): Single<WeekSummary>
}
