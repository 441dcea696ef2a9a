/*
 * Turns an alert config into dialog state. The dialog is visible only when an alert is both
 * required and present, and its title, message and button labels come straight from the alert.
 */
package app.alerts

import app.alert.AlertConfig
import app.dialog.DialogState

class AlertMapper {

    fun mapAlert(data: AlertConfig): DialogState {
        return when {
            // Both conditions must hold. A required config with no alert, or an alert that is not
            // required, gives Hidden.
            data.is_required && data.alert != null -> {
                DialogState.Visible(
                    title = data.alert.alert_title,
                    message = data.alert.alert_message,
                    confirmText = data.alert.accept_alert_title,
                    dismissText = data.alert.decline_alert_title,
                )
            }

            else -> DialogState.Hidden
        }
    }
}
