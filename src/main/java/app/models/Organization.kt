/*
 * Describes one organization: its timezone, time rounding, approvers and workers, break setting,
 * feature and trial states, and optional nested flag groups; only FeatureFlags uses
 * @SerializedName, which maps JSON keys that differ from the Kotlin names.
 */
package app.models

import com.google.gson.annotations.SerializedName
import app.time.Timestamp

/**
 * Each *_feature string and its trial expiry are nullable on their own, so either can be present
 * without the other.
 */
class Organization(
    val id: Int,
    val name: String,
    val timezone: String,
    val time_round_minutes: Long,
    val min_time_card_filter_dt_unix: Timestamp?,
    val time_approvers: List<WorkerDetail>,
    val workers: List<WorkerDetail>,
    val state: String,
    val is_breaks_paid: Boolean,
    val is_time_off_management_enabled: Boolean?,
    val empty_state_flags: EmptyStateFlags?,
    val time_tracking_feature: String?,
    val time_tracking_trial_expiry_dt_unix: Timestamp?,
    val workforce_management_feature: String?,
    val workforce_management_trial_expiry_dt_unix: Timestamp?,
    val feature_flags: FeatureFlags?,
    val crew_product_status: String?
) {
    class EmptyStateFlags(
        val show_invite_time_cards: Boolean,
        val show_invite_crew: Boolean,
        val show_company_settings: Boolean
    )

    /**
     * All flags are nullable Booleans, so a missing key gives null, not false.
     */
    class FeatureFlags(
        @SerializedName("rule-groups-breaks-disabled") val rule_groups_breaks_disabled: Boolean?,
        @SerializedName("android-ux-cam-new-clocked-in-screen") val android_ux_cam_new_clocked_in_screen: Boolean?,
        @SerializedName("beta-test-time-summary-signoffs") val time_summary_sign_off: Boolean?,
        @SerializedName("aggregate_visits_when_online") val aggregate_visits_when_online: Boolean?,
        @SerializedName("enable-mobile-time-tracking-check") val enable_mobile_time_tracking_check: Boolean?,
        @SerializedName("clockin-selfie-face-detection-bypass") val clockin_selfie_face_detection_bypass: Boolean?
    )
}
