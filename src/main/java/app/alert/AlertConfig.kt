/*
 * Carries a required flag and optional alert texts: title, message, accept and decline labels.
 */
package app.alert

class AlertConfig(
    val is_required: Boolean = false,
    val alert: AlertText? = null
) {
    class AlertText(
        val alert_title: String = "",
        val alert_message: String = "",
        val accept_alert_title: String = "",
        val decline_alert_title: String = ""
    )
}
