/*
 * Sends many requests in one batch call and turns each item's response into a status through the
 * caller's callbacks. Responses are paired with requestsInfo by position. performBulkAction
 * suspends on the Single that bulkRequestFlow builds. A 2xx item is parsed with Gson into dataType
 * unless dataType is Unit. A failing item's body is resolved into an error and passed to onError
 * along with its error details. A throw while handling one item becomes that item's onError
 * status, so the rest of the batch still completes.
 */
package app.bulkactions

import app.bulkaction.BulkActionResult
import app.cache.ErrorDetailsResolver
import app.core.error.ApiErrorResolver
import bulkactions.BulkActionsService
import app.cache2.ErrorDetails
import com.google.gson.Gson
import com.elvotec.crew.bulkactions.data.api.model.BatchRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import timber.log.Timber
import kotlin.reflect.KClass

class BulkActionsRepository(
    private val api: BulkActionsService,
    private val apiErrorResolver: ApiErrorResolver,
    private val errorDetailsResolver: ErrorDetailsResolver,
    private val gson: Gson
) {

    /**
     * Suspends until the Single from bulkRequestFlow emits, and rethrows its error as an
     * exception.
     */
    suspend fun <T : Any> performBulkAction(
        request: BatchRequest,
        requestsInfo: List<T>,
        dataType: KClass<out Any>,
        onData: (info: T, data: Any) -> BulkActionResult.BulkActionStatus,
        onError: (info: T, error: Throwable, errorDetails: ErrorDetails) -> BulkActionResult.BulkActionStatus
    ): BulkActionResult = bulkRequestFlow(request, requestsInfo, dataType, onData, onError).await()

    fun <T : Any> bulkRequestFlow(
        request: BatchRequest,
        requestsInfo: List<T>,
        dataType: KClass<out Any>,
        onData: (info: T, data: Any) -> BulkActionResult.BulkActionStatus,
        onError: (info: T, error: Throwable, errorDetails: ErrorDetails) -> BulkActionResult.BulkActionStatus
    ): Single<BulkActionResult> {
        // Each payload must have exactly one info entry, because responses are matched to info by
        // index. A size mismatch throws IllegalArgumentException before postBulkActions is called.
        require(request.requests.size == requestsInfo.size) {
            "Number of request payloads and info mismatch"
        }

        return api.postBulkActions(request).map {
            BulkActionResult(
                it.mapIndexed { index, response ->
                    val info = requestsInfo[index]
                    runCatching {
                        // Integer division keeps only the hundreds digit. For example, 204 / 100 =
                        // 2 counts as success, while 301 gives 3 and 404 gives 4.
                        val isSuccessful = (response.status_code / 100) == 2
                        when {
                            // When dataType is Unit, the body is never parsed and may be null, and
                            // onData receives Unit.
                            isSuccessful && dataType == Unit::class -> onData(
                                info,
                                Unit
                            )
                            // For any other type, a null body throws here, and the item ends up in
                            // onError.
                            isSuccessful -> onData(
                                info,
                                gson.fromJson(
                                    requireNotNull(response.data),
                                    dataType.java
                                )
                            )
                            else -> {
                                // An error response with no body throws IllegalArgumentException,
                                // which the getOrElse below turns into this item's onError result.
                                val errorData =
                                    requireNotNull(response.data) { "No error data available" }
                                val error = apiErrorResolver.resolveBody(
                                    response.status_code,
                                    errorData
                                )
                                onError(
                                    info,
                                    error,
                                    errorDetailsResolver.resolve(error)
                                )
                            }
                        }
                    }.getOrElse { error ->
                        Timber.d(error)
                        // This catches any throw from the block above, whether from parsing, error
                        // resolution or a callback, and reports it through onError with resolved
                        // details.
                        onError(
                            info,
                            error,
                            errorDetailsResolver.resolve(error)
                        )
                    }
                }
            )
        }
    }
}
