/*
 * Holds every field of one time entry as a request object with snake_case property names. Nullable
 * fields such as end_dt_unix, the geofence data, photo fields, form submissions and cost
 * allocation selections may be left null. The allocation selections nest
 * ObroNixSuggestionSelectionListData, which holds per-project and per-cost-code percentages.
 */
package app.obronix.model

import app.timeclock2.GeofenceEntryEvent
import app.time.Timestamp

/**
 * Start and end times use Timestamp, and end_dt_unix stays null for an entry with no end.
 */
class TimeEntryRequestData(
    val mobile_local_id: String,
    val employee_id: Int,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp?,
    val type: String,
    val tracking_session_id: String?,
    val timezone: String,
    val time_approver_id: Int,
    val breaks: List<TimeBreak.BreakWithoutId>,
    val is_restricted_clockin: Boolean,
    val is_auto_clockin: Boolean,
    val is_first_break_auto_generated: Boolean,
    val is_second_break_auto_generated: Boolean,
    val is_auto_trim_clockout: Boolean,
    val entry_geofence_data: GeofenceEntryEvent?,
    val exit_geofence_data: ExitGeofenceData?,
    val is_auto_hours_limit: Boolean,
    val is_auto_clock_in_limit: Boolean?,
    val is_auto_clock_out_limit: Boolean?,
    val is_offline_push: Boolean,
    val is_clock_in_photo_required: Boolean,
    val clock_in_photo_filename: String?,
    val no_photo_reason: String?,
    val work_form_submissions: List<WorkFormSubmissionData>?,
    val is_time_card_waiver_required: Boolean?,
    val cost_allocation_selections: List<ObroNixSuggestionSelectionListData>?
)
