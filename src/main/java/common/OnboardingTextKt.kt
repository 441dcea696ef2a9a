package common

import android.content.Context
import android.text.format.DateUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.common.formatFullDateTime
import app.timecard9.LastLocation
import com.bumptech.glide.RequestBuilder
import java.util.Date

/** The date and time in the phone's time zone, as the clock-out summary shows them. */
fun Date.formattedDateTime(): String = formatFullDateTime().toString()

/** How long ago the location was seen ("5 minutes ago"). */
fun getDurationText(location: LastLocation, context: Context): String =
    DateUtils.getRelativeTimeSpanString(location.lastSeenDate.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

/** A spinner shows while the image loads. */
fun <T> RequestBuilder<T>.loadWithSpinner(context: Context): RequestBuilder<T> =
    placeholder(CircularProgressDrawable(context).apply { start() })
