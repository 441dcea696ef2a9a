/*
 * Used with onErrorResumeNext, it re-emits a failure as an error: not-found network errors become
 * DataUnavailableError, and any other throwable passes through unchanged.
 */
package app.rulegroups

import app.core.error.NetworkErrors
import com.elvotec.core.domain.model.DataUnavailableError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Responsible for notifying errors with [DataUnavailableError] for not-found errors
 */
object DataUnavailableErrorMapper : Function<Throwable, SingleSource<Nothing>> {
    override fun apply(throwable: Throwable): SingleSource<Nothing> =
        mapDataUnavailable(throwable)

    /**
     * The result is always an error Single, so the stream never recovers here; only the error type
     * may change.
     */
    private fun mapDataUnavailable(throwable: Throwable): SingleSource<Nothing> {
        return Single.error(
            if (NetworkErrors.isNotFound(throwable)) {
                DataUnavailableError
            } else {
                throwable
            }
        )
    }
}
