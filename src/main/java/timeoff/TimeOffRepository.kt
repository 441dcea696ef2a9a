/*
 * Implements TimeOffService on top of TimeOffRequestApi. Each method builds either a
 * LeaveRequestBody or a QueryParams map, makes one API call, and converts the emitted response
 * inside map with one of the injected mappers, so exceptions from mapping reach subscribers as
 * onError. The class keeps no state beyond its collaborators, so its methods can be called in any
 * order.
 */
package timeoff

import app.core.error.QueryParams
import app.cache2.ErrorDetails
import app.timeoff.sortByActive
import app.timeoff.sortByCreatedAt
import app.timeoff.TimeOffRequestApi
import timeoff.api.TimeOffService
import leave.LeaveRequest as LeaveRequestBody
import app.schedule2.DailyHours
import app.schedule2.LeavePolicy
import app.schedule2.LeaveRequest
import app.schedule2.LeaveRequest.LeaveStatus
import app.schedule2.Schedule as TimeOffAction
import app.schedule2.TimeOffFilter
import app.schedule2.TimeOffRequestResult as TimeOffResult
import app.schedule2.TimeOffsPage
import com.elvotec.core.domain.model.LocalizedError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import inject.providers.LeavePolicyMapper
import inject.providers.TimeOffMapper
import inject.providers.TimeOffResultMapper

class TimeOffRepository(
    private val api: TimeOffRequestApi,
    private val timeOffMapper: TimeOffMapper,
    private val timeOffResultMapper: TimeOffResultMapper,
    private val leavePolicyMapper: LeavePolicyMapper,
) : TimeOffService {

    /**
     * Forwards both ids unchanged to the API's delete call and returns its Completable as is.
     */
    override fun getBalances(orgId: Int, employeeId: Int): Completable {
        return api.deleteTimeOffRequest(orgId, employeeId)
    }

    override fun getRequestsSummary(orgId: Int, action: Int): Single<LeaveRequest> {
        return api.getTimeOffRequest(orgId, action).map {
            timeOffMapper.toLeaveRequest(it)
        }
    }

    override fun getRequestDetails(orgId: Int, action: TimeOffAction.TeamSchedule): Single<TimeOffResult> {
        val leaveRequestBody = LeaveRequestBody(action)
        return api.createTimeOffRequest(orgId, leaveRequestBody).map {
            // A response with created_count of zero becomes a LocalizedError titled "Oops!" that
            // carries the first reported error message. Throwing inside map makes the Single fail
            // instead of emitting a result.
            if (it.created_count == 0) {
                val model = ErrorDetails("Oops!", it.errors.first().message)
                throw LocalizedError(model)
            }
            timeOffResultMapper.toResult(it)
        }
    }

    override fun getRequestsByStatus(
        orgId: Int,
        action: Int,
        action2: DailyHours
    ): Single<LeaveRequest> {
        // action picks the request to update, and the daily hours in action2 become the body.
        val leaveRequestBody = LeaveRequestBody(action2)
        return api.updateTimeOffRequest(orgId, action, leaveRequestBody).map {
            timeOffMapper.toLeaveRequest(it)
        }
    }

    override fun getRequest(orgId: Int): Single<List<LeavePolicy>> {
        // Asks for policies that are not archived and are active, with sortByActive(false) setting
        // the order before the map is sent.
        val displayOrder = QueryParams().apply {
            sortByActive(false)
            "is_archived".putValue(false)
            "is_active".putEquals(true)
        }

        return api.listLeavePolicies(orgId, displayOrder).map {
            leavePolicyMapper.toPolicies(it)
        }
    }

    override fun getRequestHistory(
        orgId: Int,
        action: TimeOffAction.IndividualSchedule
    ): Single<LeaveRequest> {
        val body = LeaveRequestBody(action)
        // action.orgId fills the request-id slot of the update call, the same slot that
        // getRequestsByStatus fills with its action argument.
        return api.updateTimeOffRequest(orgId, action.orgId, body).map {
            timeOffMapper.toLeaveRequest(it)
        }
    }

    override fun getTimeOffRequests(
        orgId: Int,
        filters: List<TimeOffFilter>,
        page: Int,
        limit: Int
    ): Single<TimeOffsPage> {
        // Each filter adds its own keys to one query map, then pagination is added and a
        // created-at sort is applied last.
        val queryMap = QueryParams().apply {

            // Predicates
            filters.forEach {
                when (it) {
                    is TimeOffFilter.ByDateRange -> {
                        // min.dateRange(max) yields a range whose first and last values become the
                        // unix start and end bounds.
                        val range = it.min.dateRange(it.max)
                        "range_start_dt_unix".putValue(range.first)
                        "range_end_dt_unix".putValue(range.last)
                    }
                    is TimeOffFilter.ByNameLike -> {
                        "search".putLike(it.query)
                    }
                    is TimeOffFilter.ByStatus -> {
                        // Only the first selected status is sent, and Rejected maps to the API's
                        // "declined". For example, statuses [Rejected, Pending] send
                        // status=declined.
                        val status = when (it.statuses.first()) {
                            LeaveStatus.Approved -> "approved"
                            LeaveStatus.Pending -> "pending"
                            LeaveStatus.Rejected -> "declined"
                            LeaveStatus.Cancelled -> "cancelled"
                        }
                        "status".putValue(status)
                    }
                    is TimeOffFilter.ByWorkers -> {
                        "employee_id".putEqualsAny(it.employeeIds)
                    }
                }
            }

            // Pagination
            putPage(page)
            putLimit(limit)

            // Sorting
            sortByCreatedAt(false)
        }

        // orgId and the filters are passed to the mapper along with the response, so the page is
        // built from the same inputs as the query.
        return api.listTimeOffRequests(orgId, queryMap).map { response ->
            timeOffMapper.toTimeOffsPage(orgId, filters, response)
        }
    }
}
