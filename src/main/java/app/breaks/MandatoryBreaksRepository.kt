package app.breaks

import app.cache2.Duration2
import app.dialog.DialogState
import gj.di.ViewCreator
import io.reactivex.rxjava3.core.Single

/**
 * Asks the server whether a card's work and break time call for the mandatory-break alert, and gives the alert to
 * show, or Hidden.
 */
class MandatoryBreaksRepository(private val api: MandatoryBreakApi) : ViewCreator {

    // startDate: the time worked, endDate: the break time taken (as TimeCardRepositoryImpl passes them)
    override fun create(orgId: Int, employeeId: Int, startDate: Duration2, endDate: Duration2): Single<DialogState> =
        api.sendMandatoryBreakAlert(orgId, employeeId, startDate.inWholeSeconds(), endDate.inWholeSeconds()).map { config ->
            val alert = config.alert
            if (config.is_required && alert != null) {
                DialogState.Required(alert.alert_title, alert.alert_message, alert.accept_alert_title, alert.decline_alert_title)
            } else {
                DialogState.Hidden
            }
        }
}
