/*
 * Extension helpers that bind a project activity's details, task or time card to Android image and
 * text views, and build a string key for an activity. The icon and the text are each chosen by an
 * exhaustive `when` over the `ActivityDetails` subtypes, and the three note subtypes share one
 * icon and one string. Time-card text formats the start and the optional end in the card's own
 * time zone, then appends that zone's label.
 */
package app.chart.format

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.R
import app.activity.ProjectActivity
import app.activity.TaskInfo
import app.activity.TimeCardInfo
import app.common.formatTimestamp
import app.common.setDrawableRes

/**
 * The key is the creator id, the creation time in milliseconds, the text resource id and the
 * details id, joined by commas. Because all three note subtypes map to the same text resource, two
 * notes are told apart here only by `details.id`.
 */
fun ProjectActivity.toKey(): String {
    return "${createdBy.id},${createdDate.time},${activityTextRes(details)},${details.id}"
}

fun ImageView.setActivityIcon(activityDetails: ProjectActivity.ActivityDetails) {
    // The `when` has no `else`, so a new `ActivityDetails` subtype will not compile until it is
    // given an icon here and a string in `activityTextRes`.
    val iconRes = when (activityDetails) {
        is ProjectActivity.ActivityDetails.CheckListItemComplete,
        is ProjectActivity.ActivityDetails.TaskComplete ->
            R.drawable.baseline_check_box_24
        is ProjectActivity.ActivityDetails.CheckListItemIncomplete ->
            R.drawable.baseline_check_box_outline_blank_24
        is ProjectActivity.ActivityDetails.GeofenceEntry ->
            R.drawable.baseline_reply_24
        is ProjectActivity.ActivityDetails.GeofenceExit ->
            R.drawable.baseline_forward_24
        is ProjectActivity.ActivityDetails.TaskNote,
        is ProjectActivity.ActivityDetails.TimeCardNote,
        is ProjectActivity.ActivityDetails.WorkSiteNote ->
            R.drawable.baseline_sticky_note_2_24
    }
    setImageResource(iconRes)
}

fun TextView.setActivityText(activityDetails: ProjectActivity.ActivityDetails) {
    setText(activityTextRes(activityDetails))
}

fun TextView.setTaskText(task: TaskInfo) {
    // Each bind makes the view visible, and none of these setters hides it, so hiding the view is
    // up to the caller.
    isVisible = true
    setText(task.title)
    setDrawableRes(R.drawable.ic_task)
}

fun TextView.setTimeCardText(timeCard: TimeCardInfo) {
    isVisible = true
    val startDate =
        timeCard.startDate.formatTimestamp(timeCard.timeZone)
    // A missing end date becomes an empty string, and the `isNotEmpty` check below then leaves out
    // the " - " separator.
    val endDate = timeCard.endDate?.let {
        it.formatTimestamp(timeCard.timeZone)
    } ?: ""

    val text = buildString {
        append(startDate)
        if (endDate.isNotEmpty()) {
            append(" - ")
            append(endDate)
        }
        // The zone label comes from the start timestamp only. Both ends are formatted with
        // `timeCard.timeZone`, so the result reads "start - end (zone)" or "start (zone)".
        if (startDate.zone.isNotEmpty()) {
            append(" (")
            append(startDate.zone)
            append(")")
        }
    }
    setText(text)
    setDrawableRes(R.drawable.baseline_hourglass_full_24)
}

/**
 * Shared by `setActivityText` and `toKey`, so the key changes whenever a subtype's string resource
 * changes.
 */
@StringRes
private fun activityTextRes(activityDetails: ProjectActivity.ActivityDetails) =
    when (activityDetails) {
        is ProjectActivity.ActivityDetails.CheckListItemComplete ->
            R.string.activity_type_checklist_item_completed
        is ProjectActivity.ActivityDetails.CheckListItemIncomplete ->
            R.string.activity_type_checklist_item_uncompleted
        is ProjectActivity.ActivityDetails.GeofenceEntry ->
            R.string.activity_type_work_site_entry
        is ProjectActivity.ActivityDetails.GeofenceExit ->
            R.string.activity_type_work_site_exit
        is ProjectActivity.ActivityDetails.TaskComplete ->
            R.string.activity_type_task_completed
        is ProjectActivity.ActivityDetails.TaskNote,
        is ProjectActivity.ActivityDetails.TimeCardNote,
        is ProjectActivity.ActivityDetails.WorkSiteNote ->
            R.string.activity_type_comment
    }
