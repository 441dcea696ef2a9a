package app.geofence3

import com.google.gson.annotations.SerializedName

/**
 * Error information
 *
 * @property code The executed code that caused the error
 * @property message Error details
 */
class ErrorInfo(
  @SerializedName("code") val code: ErrorCode,
  @SerializedName("info") val message: String
) {
  /**
   * A null throwable, or one with a null message, gives "N/A" as the message.
   */
  constructor(
    code: ErrorCode,
    e: Throwable?
  ) : this(code, e?.message ?: "N/A")

  /**
   * Wire names differ from constant names; for example, ActivityTransitionRequest is written as
   * motion_transition_request.
   */
  enum class ErrorCode {
    @SerializedName("stationary_geofence_update") StationaryGeofenceUpdate,
    @SerializedName("location_request") LocationRequest,
    @SerializedName("motion_transition_request") ActivityTransitionRequest,
    @SerializedName("motion_update_request") ActivityUpdateRequest;
  }
}
