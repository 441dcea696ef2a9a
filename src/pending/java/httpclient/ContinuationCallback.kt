/*
 * Resumes a suspended coroutine from the onFailure and onResponse callbacks. A failure resumes it
 * with an exception built by toException from the request data, and a response resumes it with
 * that response.
 */
package httpclient

import kotlinx.coroutines.CancellableContinuation
import coroutines.scope.RequestData
import mk.D_2
import mk.e_2
import mk.f_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationCallback(
    private val requestData: RequestData,
    private val continuation: CancellableContinuation<D_2>
) : f_2 {

    override fun onFailure(call: e_2, e: IOException) {
        if (continuation.isCancelled) return // ignore callbacks for cancelled requests
        continuation.resumeWithException(toException(requestData, e))
    }

    override fun onResponse(call: e_2, response: D_2) {
        // A call that was cancelled returns without resuming.
        if (call.isCanceled()) {
            return
        }

        continuation.resume(response)
    }
}
