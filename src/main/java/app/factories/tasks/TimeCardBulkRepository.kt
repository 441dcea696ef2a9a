/*
 * Implements ProjectTimeByProjectApi over the project-time API and the bulk actions repository.
 * Reads send filter-derived query parameters through timeCardHubApi and map the responses with
 * TimeCardMapper. Bulk approval flattens the project times into time-card items and sends one
 * approval POST per item in a single batch. Each item's outcome becomes a success or failure
 * status. ApprovalResultMapper then regroups those statuses into one status per project time.
 */
package app.factories.tasks

import app.activity.ProjectTime
import app.activity.ProjectTimesPage
import app.activity.TimeRangeFilter.ClosedFilter
import app.activity.TimeRangeFilter.OpenFilter
import app.bulkaction.BulkActionResult
import app.bulkaction.BulkActionResult.BulkActionStatus
import app.bulkaction.BulkActionResult.BulkActionStatus.Fail as ActionFailure
import app.bulkaction.BulkActionResult.BulkActionStatus.Success as ActionSuccess
import app.bulkactions.BulkActionsRepository
import com.elvotec.crew.bulkactions.data.api.model.BatchRequest
import common.formatDate
import common.text
import app.cache2.ErrorDetails
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.mapping3.TimeCardMapper
import project.api.ProjectTimeByProjectApi
import requests.ProjectTimeApi
import requests.projectTimeParams
import requests.timeCardFilterParams
import app.timecard6.TimeCardItem

class TimeCardBulkRepository(
    private val timeCardHubApi: ProjectTimeApi,
    private val mapper: TimeCardMapper,
    private val bulkActionRepository: BulkActionsRepository
) : ProjectTimeByProjectApi {
    /**
     * Uses the closed filter's query parameters and keeps only what mapFirstEmployee extracts from
     * the response.
     */
    override fun getProjectTime(
        orgId: Int,
        filter: ClosedFilter
    ): Single<ProjectTime> {
        return timeCardHubApi.getProjectTimeByProject(
            orgId = orgId,
            queries = timeCardFilterParams(filter)
        ).map(mapper::mapFirstEmployee)
    }

    override fun listProjectTimes(
        orgId: Int,
        projectId: Int,
        list: List<*>
    ): Single<BulkActionResult> {
        // Callers must pass only ProjectTime elements. The cast is unchecked, so a wrong element
        // fails only later, when it is read as a ProjectTime.
        @Suppress("UNCHECKED_CAST") val projectTimes = list as List<ProjectTime>
        val timeCardInfo = projectTimes.toTimeCardInfos()
        // Builds one bodiless POST per time-card item. For example, minutes 42 in org 7 and
        // project 3 gives /orgs/7/time_cards/42/projects/3/approval. All of the requests are
        // wrapped in one BatchRequest.
        val requests = timeCardInfo.map { timeCard ->
            val endPoint = "/orgs/$orgId/time_cards/${timeCard.minutes}/projects/$projectId/approval"
            return@map BatchRequest.Request.post(endPoint, null)
        }.let(::BatchRequest)

        // Passes the items with the batch, along with the callbacks that turn each item's response
        // or error into a status. The resulting per-item statuses are regrouped per project time.
        return bulkActionRepository.bulkRequestFlow(
            requests,
            timeCardInfo,
            Unit::class,
            onData = ::toSuccessResult,
            onError = ::toFailureResult
        ).map(ApprovalResultMapper(projectTimes = projectTimes, timeCardItems = timeCardInfo))
    }

    /**
     * Sends the open filter together with page and pageSize as query parameters, then lets the
     * mapper build a page using the org and filter.
     */
    override fun getProjectTimeByProject(
        orgId: Int,
        filter: OpenFilter,
        page: Int,
        pageSize: Int
    ): Single<ProjectTimesPage> {
        return timeCardHubApi.getProjectTimeByProject(
            orgId = orgId,
            queries = projectTimeParams(
                filter,
                page,
                pageSize
            )
        ).map { mapper.mapPagedEmployees(orgId, filter, it) }
    }

    /**
     * The success status is keyed by the item's minutes, which is the same value used in the
     * request path. ApprovalResultMapper relies on that key to match it back.
     */
    private fun toSuccessResult(
        timeCardInfo: TimeCardItem,
        response: Any
    ): BulkActionStatus {
        return ActionSuccess(
            targetId = timeCardInfo.minutes,
            targetDescription = timeCardInfo.date.formatDate().text
        )
    }

    /**
     * Same key and date description as the success case, and it also carries the error details for
     * the per-project message.
     */
    private fun toFailureResult(
        timeCardInfo: TimeCardItem,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionStatus {
        return ActionFailure(
            targetId = timeCardInfo.minutes,
            targetDescription = timeCardInfo.date.formatDate().text,
            details = errorDetails
        )
    }

    // Folds the per-time-card statuses back into one status per project time.
    private class ApprovalResultMapper(
        private val projectTimes: List<ProjectTime>,
        private val timeCardItems: List<TimeCardItem>
    ) : Function<BulkActionResult, BulkActionResult> {
        /**
         * For each project time, takes the statuses whose target id belongs to one of its items.
         * It reports a success under the project id when containsOnlyInstances holds for them.
         * Otherwise it reports a failure listing each failed item.
         */
        override fun apply(result: BulkActionResult): BulkActionResult {
            val statuses = projectTimes.map { projectTime ->
                val targetIds = timeCardItems.mapNotNullTo(mutableSetOf()) {
                    if (it.index == projectTime.projectId) it.minutes else null
                }
                val targetStatuses = result.statuses.filter { it.targetId in targetIds }
                val status = when {
                    targetStatuses.containsOnlyInstances() -> ActionSuccess(
                        targetId = projectTime.projectId,
                        targetDescription = projectTime.displayName
                    )

                    else -> {
                        // Each failed item becomes a line "- <date>: <message>". For example, two
                        // failures yield two such lines joined by a newline.
                        val failures = targetStatuses.filterInstances()
                        val message = failures.joinToString("\n") { fail ->
                            "- ${fail.targetDescription}: ${fail.details.message}"
                        }
                        ActionFailure(
                            targetId = projectTime.projectId,
                            targetDescription = projectTime.displayName,
                            details = ErrorDetails(message = message)
                        )
                    }
                }
                return@map status
            }
            return BulkActionResult(statuses)
        }
    }
}
