/*
 * Holds one work-time event as read-only values: its start, optional end, type and status strings,
 * the worker and approver, breaks, cost allocations, alerts and last location. Nested types group
 * the rule flags, form submission results and clock-in photo upload details. Most fields are
 * nullable, so callers must handle each one being absent.
 */
package app.timeclock2

import app.time.Timestamp

import app.obronix.model.ExitGeofenceData
import app.models.WorkerDetail

/**
 * This is a plain class rather than a data class, so two entries with identical fields are still
 * unequal and have no generated copy or toString.
 */
class TimeEntry(
    val id: Int,
    val mobile_local_id: String?,
    val start_dt_unix: Timestamp,
    val type: String,
    val timezone: String,
    val time_approver: WorkerDetail,
    val breaks: List<TimeBreak>?,
    val end_dt_unix: Timestamp?,
    val status: String,
    val worker: WorkerDetail,
    val created_at_unix: Timestamp?,
    val updated_at_unix: Timestamp,
    val time_summary: TimeSummary?,
    val tracking_session_id: String?,
    val is_map_hidden: Boolean,
    val cost_allocations: List<TimeEntryRecord>?,
    val alerts: List<String>?,
    val last_location: LastSeenLocation?,
    val created_by_device_id: String?,
    val details: TimeEntryRules?,
    val cost_allocations_source: String?,
    val clock_in_photo: ClockInPhoto?,
    val work_form_submissions: List<WorkFormSubmissionResponseData>?,
) {
    /**
     * The constants are compile-time strings, so they can appear in when branches and annotations.
     */
    companion object {
        /**
         * The TimeEntry.type for Manual WorkTime events
         */
        const val TYPE_MANUAL = "manual"
        /**
         * Further values of type. Nothing in this class checks type against these constants.
         */
        const val TYPE_GPS = "gps"
        const val TYPE_KIOSK = "kiosk"
    }

    /**
     * Helper class representing any Autochekin/out rules, exit geofence data, or other special rules.
     */
    class TimeEntryRules (
        val is_restricted_clockin: Boolean?,
        val is_auto_clockin: Boolean?,
        val entry_geofence_data: GeofenceEntryEvent?,

        val is_first_break_auto_generated: Boolean?,
        val is_second_break_auto_generated: Boolean?,

        val is_auto_trim_clockout: Boolean?,
        val exit_geofence_data: ExitGeofenceData?,

        val is_auto_hours_limit: Boolean?,

        val is_auto_clock_in_limit: Boolean?,
        val is_auto_clock_out_limit: Boolean?,

        val is_clock_in_photo_required: Boolean?,
        val is_time_card_waiver_required: Boolean?,
    )

    /**
     * As a data class, two submissions with equal fields compare equal, unlike the enclosing entry
     * and its other nested classes.
     */
    data class WorkFormSubmissionResponseData(
        val submission_id: Int,
        val type: String?,
        val unexpected_answers_count: Int,
    )

    /**
     * Clock In photo details for this event: an optional [no_photo_reason], and the [upload_url] the photo is
     * uploaded to along with when that URL expires.
     */
    class ClockInPhoto(
        val no_photo_reason: String?,
        val upload_url: String?,
        val upload_expires_at: Long?,
    )
}
