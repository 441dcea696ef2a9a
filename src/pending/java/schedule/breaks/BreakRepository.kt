/*
 * Sends a mandatory-break alert for an employee, with both durations given in whole seconds, and
 * maps the reply to a DialogState. A connection error returns DialogState.Hidden instead of
 * failing, and every other error is rethrown.
 */
package schedule.breaks

import app.alerts.AlertMapper
import app.breaks.MandatoryBreakApi
import app.breaks.domain.MandatoryBreakDataSource
import app.cache2.Duration2
import app.core.error.isConnectionError
import app.dialog.DialogState
import io.reactivex.rxjava3.core.Single

class BreakRepository(
    private val api: MandatoryBreakApi,
    private val mapper: AlertMapper
) : MandatoryBreakDataSource {

    override fun create(
        orgId: Int,
        employeeId: Int,
        workDuration: Duration2,
        breakDuration: Duration2
    ): Single<DialogState> {
        return api.sendMandatoryBreakAlert(
            orgId, employeeId, workDuration.inWholeSeconds, breakDuration.inWholeSeconds
        ).map(mapper::mapAlert).onErrorReturn {
            if (it.isConnectionError) DialogState.Hidden
            else throw it
        }
    }
}
