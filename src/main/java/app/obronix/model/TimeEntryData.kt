/*
 * Plain holder for one time entry: a start timestamp, an optional end timestamp, breaks, several
 * boolean flags, and optional form submissions and selection lists. It is not a data class, so
 * instances compare by reference and have no copy().
 */
package app.obronix.model

import app.time.Timestamp

class TimeEntryData (
    val mobile_local_id: String,
    val reason: String?,
    val updated_at_unix: Timestamp,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp?,
    val breaks: List<TimeBreak>,
    val is_auto_clockin: Boolean,
    val is_first_break_auto_generated: Boolean,
    val is_second_break_auto_generated: Boolean,
    val time_approver_id: Int,
    val is_auto_trim_clockout: Boolean,
    val exit_geofence_data: ExitGeofenceData?,
    val is_auto_hours_limit: Boolean,
    val is_auto_clock_in_limit: Boolean?,
    val is_auto_clock_out_limit: Boolean?,
    val is_offline_push: Boolean,
    val work_form_submissions: List<WorkFormSubmissionData>?,
    val is_time_card_waiver_required: Boolean?,
    val cost_allocation_selections: List<ObroNixSuggestionSelectionListData>?
)
