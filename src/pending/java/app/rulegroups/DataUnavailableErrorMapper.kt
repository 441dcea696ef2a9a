package app.rulegroups

import app.core.error.NetworkErrors
import com.elvotec.core.domain.model.DataUnavailableError
import gj.v_2
import gj.z_2
import jj.i_2

/**
 * Responsible for notifying errors with [DataUnavailableError] for not-found errors
 */
object DataUnavailableErrorMapper : i_2<Throwable, z_2<Nothing>> {
    override fun apply(throwable: Throwable): z_2<Nothing> =
        mapDataUnavailable(throwable)

    /**
     * Only a not-found error is replaced. Any other throwable, including any other network error,
     * is passed on unchanged.
     */
    private fun mapDataUnavailable(throwable: Throwable): z_2<Nothing> {
        return v_2.j(
            if (NetworkErrors.isNotFound(throwable)) {
                DataUnavailableError
            } else {
                throwable
            }
        )
    }
}
