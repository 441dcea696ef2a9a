package app.rulegroups

import app.core.error.NetworkErrors
import com.elvotec.core.domain.model.DataUnavailableError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 *  Responsible for notifying errors on the result of [EmployeeRuleGroupRepository.getAvailability]
 */
internal object UnavailableErrorMapper : Function<Throwable, SingleSource<Nothing>> {
    /**
     * Applies the same rule as DataUnavailableErrorMapper, but is visible only within this module.
     */
    override fun apply(throwable: Throwable): SingleSource<Nothing> = mapUnavailableError(throwable)

    /**
     * If throwable is a not-found error, this will notify
     * an error of type [DataUnavailableError]
     */
    private fun mapUnavailableError(throwable: Throwable): SingleSource<Nothing> {
        // A not-found error becomes DataUnavailableError, and every other throwable is passed on
        // as is.
        return Single.error(
            if (NetworkErrors.isNotFound(throwable))
                DataUnavailableError
            else throwable
        )
    }
}
