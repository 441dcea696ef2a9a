/*
 * Creates several time cards as one bulk action and gathers a per-worker outcome into a
 * BulkActionResult. Actions are ordered by how close each worker id is to the current employee id,
 * and the first is created on its own. That first outcome decides whether the whole batch errors.
 * The remaining creations start only afterwards, and each turns its own error into a Fail status.
 */
package app.clockin2

import app.access.EmployeeInfo
import app.auth.storage.EmployeeCache
import app.bulkaction.BulkActionResult
import app.cache.ErrorDetailsResolver
import app.cache2.ErrorDetails
import app.timecard9.TimeCardCreate
import com.elvotec.crew.timecards.domain.model.TimeCardActionError
import io.reactivex.rxjava3.core.Single
import kotlin.math.abs

class TimeCardBatchCreator(
    private val createTimeCard: TimeCardCreator,
    private val employeeCache: EmployeeCache,
    private val errorDetailsResolver: ErrorDetailsResolver
) {
    private fun EmployeeInfo.toResult(error: ErrorDetails? = null): BulkActionResult.BulkActionStatus {
        return if (error == null) {
            BulkActionResult.BulkActionStatus.Success(id, personalDetails.fullName)
        } else {
            BulkActionResult.BulkActionStatus.Fail(id, personalDetails.fullName, error)
        }
    }

    fun createForActions(actions: List<TimeCardCreate>, invokeWorkRules: Boolean): Single<BulkActionResult> {
        // An empty list throws IllegalArgumentException, which protects first() below.
        require(actions.isNotEmpty())

        // Order actions based on proximity to current employee
        val orderedByProximity = actions.sortedBy {
            // Example: with the current employee id 10 and worker ids 12, 7 and 10, the distances
            // are 2, 3 and 0, so the order becomes 10, 12, 7. sortedBy is stable, so ties keep
            // their input order.
            abs(it.worker.id - employeeCache.getEmployeeId())
        }

        val firstAction = orderedByProximity.first()

        return createTimeCard.create(firstAction, false, invokeWorkRules).map {
            it.worker.toResult()
        }.onErrorResumeNext { throwable ->
            if (throwable is TimeCardActionError.MandatoryBreakRequired) {
                Single.error(throwable)
            } else {
                val error = errorDetailsResolver.resolve(throwable)

                if (error.canRetry) {
                    Single.error(throwable)
                } else {
                    Single.just(
                        firstAction.worker.toResult(error)
                    )
                }
            }
        }.flatMap { firstAttempt ->
            val requestWithHandlers = listOf(
                Single.just(firstAttempt)
            ).plus(
                orderedByProximity.drop(1)
                    .map { action ->
                        createTimeCard.create(
                            timeCardCreate = action,
                            addedFromBulk = false,
                            invokeWorkRules = invokeWorkRules
                        ).map {
                            it.worker.toResult()
                        }.onErrorReturn {
                            action.worker.toResult(error = errorDetailsResolver.resolve(it))
                        }
                    }
            )

            // concat subscribes one Single at a time in list order, so creations run one after
            // another and results line up with orderedByProximity.
            Single.concat(requestWithHandlers).toList().map { BulkActionResult(it) }
        }
    }
}
