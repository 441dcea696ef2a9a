/*
 * Binds an activity segment to TextViews: a summary line built from its end time and duration, a
 * customer line for geofence visits, and a title chosen by segment type. Each extension sets text
 * from the segment's fields and string resources.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.common.formatDuration
import app.common.formatTime
import app.timecard9.Activity2 as Activity
import com.elvotec.crew.R
import java.util.TimeZone

fun TextView.setActivitySummary(
    activitySegment: Activity,
    timeZone: TimeZone,
) {
    val ctx = context
    val durationLabel =
        SpannableStringBuilder().apply {
            val durationSpan =
                StyleSpan(Typeface.BOLD)
            // The builder is new, so the span starts at 0.
            val durationStart = length
            append(
                activitySegment.endDate.formatTime(timeZone),
            )
            append(" \u2022 ")
            append(activitySegment.duration.formatDuration(ctx, true))
            // The end time, bullet and duration are bold. The trailing duration label is appended
            // after the span's end, and SPAN_INCLUSIVE_EXCLUSIVE does not extend the span over it,
            // so that label stays regular.
            setSpan(
                durationSpan,
                durationStart,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            append(" ${ctx.getString(R.string.view_activity_duration)}")
        }
    text = SpannedString(durationLabel)
}

fun TextView.setActivityDetail(activitySegment: Activity) {
    // Only geofence visits show this line. Other segment types hide the view and leave its old
    // text in place.
    visibility = if (activitySegment is Activity.Visit.GeofenceVisit) {
        text =
            (activitySegment).workSite
                .projects.let {
                    // Exactly one project shows its customer. Zero or several projects show the
                    // multiple-customers string.
                    if (it.size == 1) {
                        it.first().customer
                    } else {
                        context.getString(R.string.multiple_customers)
                    }
                }
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun TextView.setActivityTitle(activitySegment: Activity) {
    text =
        when (activitySegment) {
            is Activity.Break ->
                context.getString(R.string.view_activity_break)
            is Activity.Driving ->
                context.getString(R.string.view_activity_driving) + " \u2022 " +
                    context.getString(
                        R.string.view_activity_driving_stats,
                        activitySegment.distanceMiles,
                    )
            is Activity.LowAccuracy ->
                context.getString(R.string.view_activity_unknown_location)
            is Activity.NoSignal ->
                activitySegment.reason
            is Activity.Visit.PlaceVisit ->
                activitySegment.place.name
            is Activity.Visit.GeofenceVisit -> {
                // One project gives "ProjectName: SiteName". Any other count shows only the site
                // name.
                if (activitySegment.workSite.projects.size == 1) {
                    val name =
                        activitySegment.workSite.projects
                            .first()
                            .name
                    "$name: ${activitySegment.workSite.name}"
                } else {
                    activitySegment.workSite.name
                }
            }
        }
}
