/*
 * Fetches an organization's work sites, time cards and workers through OrgWorkDataApi and maps the
 * raw responses into domain models for ShiftRepository. Each method converts its arguments, makes
 * one API call and maps the emitted result inside the returned Single, so the mapping only runs
 * once the call succeeds.
 */
package app.factories.search

import activity.mapper.TimeCardMapper
import activity.mapper.WorkSiteMapper
import app.access.EmployeeInfoLite
import app.minetec.ActiveWorkSitePage
import app.pagecache.ShiftRepository
import app.minetec.CrewTimeCard
import app.time.DateConverter
import io.reactivex.rxjava3.core.Single
import java.util.Date
import orgapi.OrgWorkDataApi

class ActiveWorkRepository(
    private val api: OrgWorkDataApi,
    private val activeWorkSiteMapper: WorkSiteMapper,
    private val activeTimeCardMapper: TimeCardMapper
) : ShiftRepository {
    override fun getShift(orgId: Int): Single<ActiveWorkSitePage> {
        return api.getWorkSiteOrgProjects(orgId)
            .map { active_work_sites ->
                ActiveWorkSitePage(
                    orgId,
                    active_work_sites.map { activeWorkSiteMapper.toWorkSiteRecord(it) }
                )
            }
    }

    override fun getShiftsBetween(orgId: Int, startDate: Date, endDate: Date): Single<List<CrewTimeCard>> {
        // Both bounds go through the same timestamp conversion, so start and end reach the API in
        // one format.
        val formattedStart = DateConverter.toTimestamp(startDate).value
        val formattedEnd = DateConverter.toTimestamp(endDate).value
        return api.getTimeCardsActivitySegments(orgId, formattedStart, formattedEnd)
            .map { activeTimeCardMapper.mapTimeCards(it) }
    }

    override fun getShiftsOn(orgId: Int, date: Date): Single<List<EmployeeInfoLite>> {
        val date = DateConverter.toTimestamp(date).value
        return api.getWorkers(orgId, date)
            .map { workers ->
                val uniqueEmployees = mutableListOf<EmployeeInfoLite>()
                val seenIds = mutableSetOf<Int>()

                // Inactive workers are discarded before deduplication, so an inactive duplicate
                // never blocks an active record.
                val activeWorkers = workers.filter { it.is_currently_active }

                // Keeps the first record per employee_id in response order and drops later ones,
                // so workers with ids 7, 3, 7 yield employees 7 and 3 in that order.
                activeWorkers.forEach { employee ->
                    if (!seenIds.contains(employee.employee_id)) {
                        seenIds.add(employee.employee_id)
                        uniqueEmployees.add(
                            EmployeeInfoLite(
                                id = employee.employee_id,
                                photoUrl = employee.photo_url,
                                displayName = employee.display_name
                            )
                        )
                    }
                }

                // An empty or all-inactive response emits an empty list rather than an error.
                uniqueEmployees
            }

    }
}
