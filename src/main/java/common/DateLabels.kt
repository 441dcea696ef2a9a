package common

import app.auth.model.DateTimeText
import app.common.formatDateTime
import java.util.Date

/** The date (no time) with its weekday, as a bulk action's result names a time card. */
fun Date.formatDate(): DateTimeText = formatDateTime()

val DateTimeText.text: String get() = value
