package app.rulegroups

import app.core.error.NetworkErrors
import com.elvotec.core.domain.model.DataUnavailableError
import gj.v_2
import gj.z_2
import jj.i_2

/**
 *  Responsible for notifying errors on the result of [EmployeeRuleGroupRepository.getAvailability]
 */
internal object UnavailableErrorMapper : i_2<Throwable, z_2<Nothing>> {
    /**
     * Applies the same rule as DataUnavailableErrorMapper, but is visible only within this module.
     */
    override fun apply(throwable: Throwable): z_2<Nothing> = mapUnavailableError(throwable)

    /**
     * If throwable is a not-found error, this will notify
     * an error of type [DataUnavailableError]
     */
    private fun mapUnavailableError(throwable: Throwable): z_2<Nothing> {
        // A not-found error becomes DataUnavailableError, and every other throwable is passed on
        // as is.
        return v_2.j(
            if (NetworkErrors.isNotFound(throwable))
                DataUnavailableError
            else throwable
        )
    }
}
