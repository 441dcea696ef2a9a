package strings

import com.elvotec.crew.R

/**
 * The string resources of the hours sign-off screens (review, changes, approval).
 */
object ChangesStrings {
    val summaryTitle = R.string.changes_sign_off_title
    val skip = R.string.changes_skip
    val tryAgain = R.string.changes_try_again
    val next = R.string.changes_next
    val durationLabel = R.string.changes_duration_label
    val durationDescription = R.string.changes_duration_description
    val edited = R.string.changes_edited
    val changesRequested = R.string.changes_requested
    val requestChanges = R.string.changes_request
    val reviewHourChanges = R.string.changes_review_title
    val acceptChanges = R.string.changes_accept
    val timeCardHours = R.string.changes_time_card_hours
    val changedByOn = R.string.changes_changed_by_on
    val added = R.string.changes_added
    val changed = R.string.changes_changed
    val deleted = R.string.changes_deleted
    val startTime = R.string.changes_start_time
    val endTime = R.string.changes_end_time
    val breaks = R.string.changes_breaks
    val clearLabel = R.string.changes_clear_signature
    val signatureLabel = R.string.changes_signature_label
    val submitLabel = R.string.changes_submit
}
