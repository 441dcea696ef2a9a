package app.common

import app.auth.model.DateTimeText
import java.util.Date

/** The date in the localized pattern, with its time of day when [includeTime]. */
fun Date.formatDateTime(includeTime: Boolean): DateTimeText = if (includeTime) formatFullDateTime() else formatDateTime()
